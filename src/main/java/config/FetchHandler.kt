package config

import com.google.android.gms.tasks.Task

/** Fetches config values from the server. */
interface FetchHandler {
    fun fetch(): Task<*>
}
