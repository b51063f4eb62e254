/*
 * Closed set of two singleton cases, so matching on it is exhaustive.
 */
package com.belrimex.brireza.models.state

sealed class ZoneSelectionState : State() {

    data object ZoneSearchRequired : ZoneSelectionState()

    data object AuthoritySelectionRequired : ZoneSelectionState()
}
