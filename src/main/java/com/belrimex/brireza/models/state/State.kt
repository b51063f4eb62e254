/*
 * Empty open root type that ParkingOptionState and ZoneSelectionState both extend.
 */
package com.belrimex.brireza.models.state

open class State
