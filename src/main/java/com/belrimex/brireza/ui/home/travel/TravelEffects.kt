package com.belrimex.brireza.ui.home.travel

/**
 * The one-off outcomes the car park map (BriraLioFragment) follows from TravelViewModel.
 *
 * EasyTrip: adding or ordering an EasyTrip tag went through or failed (what TravelViewModel posts
 * to navigationEvents: the ui.tags results and the app.ui.tags and app.parking.events refusals,
 * which share no type).
 */
typealias EasyTripEffect = Any

/**
 * Pay as you go (Q-Park, paid at the barrier by plate): the opt-in of a vehicle is under way, went
 * through or failed (the app.parking.events Subscribe* events on tollEvents, which share no type).
 */
typealias PayAsYouGoEffect = Any
