package extensions

import app.vehicle.sync.FetchSystemDataContinuation
import app.zalrelor.ui2.OptionalUtil

/** Maps a failed request to the error a screen shows for it. */
object ErrorMapper {

    /** No connection (an IOException) is a ConnectionError; any other failure a MessageError. */
    fun map(error: Throwable): FetchSystemDataContinuation = OptionalUtil.toFetchResult(error)
}
