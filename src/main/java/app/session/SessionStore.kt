/*
 * Holds the lazily created session preferences, a shared lock and an IO dispatcher used to read
 * and write session tokens. The preferences are built on first access from application, so
 * application must be assigned before any token is read or written.
 */
package app.session

import android.content.SharedPreferences
import app.homeactions.DependencyFactory
import com.belrimex.brireza.BrireZaApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SessionStore {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val lock = Any()

    lateinit var application: BrireZaApplication

    private val preferencesLazy: SharedPreferences? by lazy { DependencyFactory.createSharedPrefs(application) }

    fun getPreferences(): SharedPreferences? {
        return preferencesLazy
    }

    suspend fun loadSessionToken(): String = withContext(ioDispatcher) {
        synchronized(lock) {
            SessionStore.getPreferences()?.getString("sessionToken", "") ?: ""
        }
    }
}
