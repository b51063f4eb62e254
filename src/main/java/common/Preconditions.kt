package common

/** Play services' argument checks, under the name the map holders use for them. */
typealias Preconditions = com.google.android.gms.common.internal.Preconditions
