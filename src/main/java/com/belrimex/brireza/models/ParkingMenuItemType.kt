/*
 * Lists the kinds of row a ParkingMenuItem can stand for.
 */
package com.belrimex.brireza.models

enum class ParkingMenuItemType {
    PARKING_PASS,
    VEHICLE,
    FLEET,
    ADD_VEHICLE,
    OOP_STARTED
}
