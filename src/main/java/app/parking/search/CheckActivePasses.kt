/*
 * Action2 whose zone SearchViewModel hands to selectZone when handled.
 */
package app.parking.search

import com.belrimex.brireza.models.ConciseZone

import app.parking.callbacks.Action2

data class CheckActivePasses(val zone: ConciseZone) : Action2()
