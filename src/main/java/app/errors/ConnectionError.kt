package app.errors

/** The connection failure, under the name the activities use. */
typealias ConnectionError = app.state.ConnectionError
