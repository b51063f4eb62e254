package app.holder

/** The common type of the merged holders in this package; each role adds its own interface. */
interface HolderContract
