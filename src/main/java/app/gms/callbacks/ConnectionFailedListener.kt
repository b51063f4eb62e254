package app.gms.callbacks

/** Told when a connection to Google Play services failed: Play services' own listener. */
typealias ConnectionFailedListener = com.google.android.gms.common.api.internal.OnConnectionFailedListener
