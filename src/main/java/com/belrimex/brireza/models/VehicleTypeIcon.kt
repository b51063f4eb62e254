/*
 * Pairs each icon constant with its type string, for example HGV with "HGV".
 */
package com.belrimex.brireza.models

enum class VehicleTypeIcon(val type: String) {
    CAR("Car"),
    BUS("Bus"),
    VAN("Van"),
    HGV("HGV")
}
