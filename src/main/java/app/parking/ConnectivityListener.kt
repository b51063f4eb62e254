package app.parking

/** A screen that reacts to the device's network coming and going. */
interface ConnectivityListener {

    fun onNetworkAvailable()

    fun onNetworkUnavailable()
}
