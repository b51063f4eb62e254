package com.belrimex.brireza.models

import J7.b_2

data class OffStreetParkingAddressList(
    @b_2("Address1")
    val address1: String? = null,
    @b_2("Address")
    val address2: String? = null,
    @b_2("Address3")
    val address3: String? = null,
    @b_2("Address4")
    val address4: String? = null,
    @b_2("Address5")
    val address5: String? = null,
    @b_2("Address6")
    val address6: String? = null,
    @b_2("Address7")
    val address7: String? = null,
    @b_2("Address8")
    val address8: String? = null,
    @b_2("Address9")
    val address9: String? = null,
) {
    /**
     * Always returns nine entries in field order with null slots kept, so index 0 is address1 and
     * empty addresses still take a place.
     */
    fun getAddressList() : List<String?>
    {
        return listOf(address1, address2, address3, address4, address5, address6, address7, address8, address9)
    }
}
