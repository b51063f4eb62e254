package host

/**
 * Marks the activity that owns the main navigation graph; screens reach its NavController
 * through it.
 */
interface NavigationHost
