package app.logclock

/**
 * The wall clock a logger stamps its records by (System.currentTimeMillis).
 */
object SystemClock
