package app.gms.manager

/** Names one API of Google Play services among the API manager's connections. */
data class ApiKey(val apiName: String)
