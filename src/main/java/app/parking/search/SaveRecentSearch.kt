/*
 * Action2 storing the zone as a recent search; failures only logged.
 */
package app.parking.search

import com.belrimex.brireza.models.ConciseZone

import app.parking.callbacks.Action2

data class SaveRecentSearch(val zone: ConciseZone) : Action2()
