package app.errors

/** The failure with a message, under the name the activities use. */
typealias MessageError = app.state.MessageError
