package app.parking.callbacks

/**
 * Base of the actions that screens send to their view models (LoginViewModel.dispatch,
 * OffersViewModel.handleAction, PlansViewModel, SearchViewModel ...).
 */
abstract class Action2
