package extensions

import app.vehicle.sync.FetchSystemDataContinuation
import app.zalrelor.ui2.OptionalUtil
import com.belrimex.brireza.R
import errors.GenericUiError
import errors.ResourceUiError
import errors.UiError
import java.io.IOException

/** Maps a failed request to the error a screen shows for it. */
object ErrorMapper {

    /** No connection (an IOException) is a ConnectionError; any other failure a MessageError. */
    fun map(error: Throwable): FetchSystemDataContinuation = OptionalUtil.toFetchResult(error)

    /** No connection (an IOException) asks to check the connection; any other failure is generic. */
    fun toUiError(error: Throwable?): UiError =
        if (error is IOException) ResourceUiError(R.string.no_connection_message) else GenericUiError
}
