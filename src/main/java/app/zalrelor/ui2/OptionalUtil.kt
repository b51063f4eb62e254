package app.zalrelor.ui2

import app.state.ConnectionError
import app.state.MessageError
import app.vehicle.sync.FetchSystemDataContinuation
import com.belrimex.brireza.R
import java.io.IOException

object OptionalUtil {

    /**
     * What a screen shows for a failed call: a failure to reach the server (any IOException, such
     * as no network or a timeout) is a connection error; anything else is a general error message.
     */
    @JvmStatic
    fun toFetchResult(exception: Throwable): FetchSystemDataContinuation =
        if (exception is IOException) ConnectionError else MessageError(R.string.generic_error)
}
