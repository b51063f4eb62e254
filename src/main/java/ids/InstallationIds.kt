package ids

import com.google.android.gms.tasks.Task

/** The app installation's identifier, as Firebase's installations service gives it. */
interface InstallationIds {
    fun getId(): Task<String>
}
