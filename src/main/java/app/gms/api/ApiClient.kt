package app.gms.api

/** A client of one Google Play services API, connected through the API manager. */
interface ApiClient {

    /** Drops the client's connection to Play services. */
    fun disconnect()
}
