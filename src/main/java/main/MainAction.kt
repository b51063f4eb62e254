package main

/**
 * What MainActivity asks its view model to load.
 */
sealed class MainAction

/** Counts the enabled offers for the offers tab's badge. */
object LoadOffers : MainAction()

/** Reads whether the app may use the device location. */
object LoadLocation : MainAction()
