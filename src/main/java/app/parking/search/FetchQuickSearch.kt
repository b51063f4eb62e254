/*
 * Action2 whose zones become the quick selection and search source.
 */
package app.parking.search

import com.belrimex.brireza.models.ZoneItem

import app.parking.callbacks.Action2

data class FetchQuickSearch(val zones: List<ZoneItem>) : Action2()
