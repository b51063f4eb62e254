package logging

/** The app's log under the name most callers import; one class with app.logging.AppLogger. */
typealias AppLogger = app.logging.AppLogger
