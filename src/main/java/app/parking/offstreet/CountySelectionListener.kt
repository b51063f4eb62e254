package app.parking.offstreet

import com.belrimex.brireza.models.CountyData

/** Receives the county that the user picked in CountyPickerDialogFragment. */
fun interface CountySelectionListener {
    fun onCountySelected(county: CountyData)
}
