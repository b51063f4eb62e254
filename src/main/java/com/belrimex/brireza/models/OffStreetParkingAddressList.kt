/*
 * Gson model for up to nine address lines of an off-street parking place, which can be read back
 * as one ordered list.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class OffStreetParkingAddressList(
    @SerializedName("Address1")
    val address1: String? = null,
    @SerializedName(value = "Address", alternate = ["Address2"])
    val address2: String? = null,
    @SerializedName("Address3")
    val address3: String? = null,
    @SerializedName("Address4")
    val address4: String? = null,
    @SerializedName("Address5")
    val address5: String? = null,
    @SerializedName("Address6")
    val address6: String? = null,
    @SerializedName("Address7")
    val address7: String? = null,
    @SerializedName("Address8")
    val address8: String? = null,
    @SerializedName("Address9")
    val address9: String? = null,
) {
    fun getAddressList() : List<String?>
    {
        // Nulls stay in and order follows the field numbers, so the list always has nine entries,
        // with address1 at index 0.
        return listOf(address1, address2, address3, address4, address5, address6, address7, address8, address9)
    }
}
