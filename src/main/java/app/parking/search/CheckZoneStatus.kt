/*
 * Action2 that fetches the zone's parking options without checking passes.
 */
package app.parking.search

import com.belrimex.brireza.models.ConciseZone

import app.parking.callbacks.Action2

data class CheckZoneStatus(val zone: ConciseZone) : Action2()
