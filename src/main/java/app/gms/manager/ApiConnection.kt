package app.gms.manager

import app.gms.api.ApiClient
import com.google.android.gms.common.ConnectionResult

/**
 * The API manager's connection of one [client]: a failure is kept as [lastFailure] and ends the
 * client's connection, so the next call connects anew.
 */
class ApiConnection(val client: ApiClient) {

    @Volatile
    var lastFailure: ConnectionResult? = null
        private set

    fun handleFailure(result: ConnectionResult) {
        lastFailure = result
        client.disconnect()
    }
}
