package app.plans

/**
 * The address search's place was looked up: its street, town, postcode and county are in the
 * delivery address fields and the predictions are cleared. The search screen then moves on to
 * the delivery details.
 */
object PlansCleared
