package app.state

import androidx.annotation.StringRes
import app.vehicle.sync.FetchSystemDataContinuation

/** The call failed in a way the user is told about with the message messageRes. */
data class MessageError(@StringRes val messageRes: Int) : FetchSystemDataContinuation()
