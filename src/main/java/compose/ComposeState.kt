package compose

/** A Compose state of whether something has loaded, under the name the holders use for it. */
typealias ComposeState = androidx.compose.runtime.State<Boolean>
