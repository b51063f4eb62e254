package rxwrappers

import handlers.ErrorHandler

/** An observer's wrapper whose [errorHandler] sees each error first. */
class ObserverWrapper(@JvmField val errorHandler: ErrorHandler)
