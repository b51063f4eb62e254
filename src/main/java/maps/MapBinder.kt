package maps

/** A Maps SDK delegate, as the binder interface it is handed over as. */
typealias MapBinder = android.os.IInterface
