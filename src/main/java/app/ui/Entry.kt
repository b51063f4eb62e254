package app.ui

/**
 * One registration of the set that CompatSupport collects and hands to [Dispatcher]; the Dispatcher
 * keeps each entry's [value].
 */
class Entry(@JvmField val value: Any?)
