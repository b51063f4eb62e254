package keymapping

/** The mapping that a platform key mapping falls back to when it has no command of its own. */
typealias BaseKeyMapping = KeyCommandMapping
