package app.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.CamcorderProfile
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.Lifecycle
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.android.gms.tasks.OnFailureListener
import com.bumptech.glide.util.pool.FactoryPools
import com.google.common.util.concurrent.ThreadFactoryBuilder
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.ui.login.LoginActivity
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okio.Path.Companion.toPath

/**
 * Shared implementation of several callback and factory interfaces; [type] selects what [g] and [h] create
 *
 * @property type
 */
class SdkFactory(@JvmField val type: Int) : OnFailureListener, SupportSQLiteOpenHelper.Factory, ObjectConstructor<Any?>, ComponentFactory<Any?>, FactoryPools.Factory<Any?> {
    override fun onFailure(e: Exception) {
        // The failure is only logged and never rethrown, so callers continue as if nothing
        // happened.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    fun a(e: CorruptionException): Any? {
        // No fallback value is produced; the corruption propagates to the caller.
        throw e
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Each configuration field must already have the cast type, or this throws
        // ClassCastException.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
            configuration.context as Context,
            configuration.name as String?,
            configuration.callback as SupportSQLiteOpenHelper.Callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        ))
    }

    fun c(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    fun d(value: Any) {
        // Only requires the argument to be non-null
    }

    /**
     * Lets callers check a camera and quality pair before requesting its profile.
     */
    fun e(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    fun f(value: Any?): Boolean {
        // Every value is accepted, null included.
        return true
    }

    override fun create(): Any? {
        // Each call builds a new object; an unlisted type yields an empty ArrayList.
        return when (type) {
            14 -> {
                try {
                    // Every Java platform must provide SHA-256, so the wrapped exception should
                    // not occur in practice.
                    MessageDigest.getInstance(("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
            21 -> {
                // A cached pool creates threads on demand and reuses idle ones.
                Executors.newCachedThreadPool(ThreadFactoryBuilder().setDaemon(true).setNameFormat(("grpc-okhttp-%d")).build())
            }
            else -> {
                ArrayList<Any>()
            }
        }
    }

    override fun create(container: ComponentContainer?): Any? {
        // Type 8 ignores container; every other type requires it and throws on null.
        return when (type) {
            8 -> {
                val mlKitTaskApisCleaner = Cleaner()
                val runnable = Runnable {}
                val queue = mlKitTaskApisCleaner.queue
                val references = mlKitTaskApisCleaner.references
                references.add(Cleaner.Cleanable(mlKitTaskApisCleaner, queue, references, runnable))
                // Daemon thread that processes the cleaner's reference queue
                val cleanupThread = Thread(Cleaner.drain(queue, references), "MlKitCleaner")
                // As a daemon, the thread does not keep the process alive.
                cleanupThread.isDaemon = true
                // Every type 8 call starts its own new cleanup thread.
                cleanupThread.start()
                mlKitTaskApisCleaner
            }
            else -> {
                val componentModel = container!!.get(MlKitContext::class.java) as MlKitContext
                ModelFileHelper(componentModel)
            }
        }
    }

    fun i(): Long {
        // Counts from boot, sleep included, and is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Already queued tasks still run, but no new ones are accepted; a non-ExecutorService argument
     * fails the cast.
     */
    fun r(executor: Any?) {
        (executor as ExecutorService).shutdown()
    }

    override fun construct(): Any? {
        // A fresh set on every call that keeps insertion order.
        return LinkedHashSet<Any?>()
    }

    companion object {

        /**
         * Create backstack entry with a random id
         *
         * @param context the current context of the operation
         * @param destination navigation destination
         * @param args arguments of the entry
         * @param hostLifecycleState
         * @param registry optional registry passed on to the entry
         * @return the new entry
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: androidx.navigation.NavDestination,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            registry: androidx.navigation.NavViewModelStoreProvider?
        ): androidx.navigation.NavBackStackEntry {
            // Each entry gets its own random UUID string as its id.
            val id: String = UUID.randomUUID().toString()
            return androidx.navigation.NavBackStackEntry.create(context?.let { androidx.navigation.internal.NavContext(it) }, destination, args, hostLifecycleState, registry, id, null)
        }

        /**
         * Opens a GET connection on [urlString]
         *
         * @param urlString The URL to connect to
         * @return the connected connection
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(urlString: String?): HttpURLConnection {
            // A null or malformed string throws MalformedURLException, which is an IOException.
            val url = URL(urlString)
            // The cast fails for URLs whose connection is not HTTP, such as file URLs.
            val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.setRequestMethod("GET")
            // Connecting here means network errors surface as an IOException from this call.
            connection.connect()
            return connection
        }

        /**
         * Convert a string into a path
         *
         * @param normalize whether the path gets normalized
         * @return
         */
        @JvmStatic
        @JvmName("fromString")
        fun String.fromString(normalize: Boolean): okio.Path {
            val buffer = okio.Buffer()
            buffer.writeUtf8(this)
            return buffer.readUtf8().toPath(normalize)
        }

        /**
         * Convert a file to a path
         *
         * @param file file from device storage
         * @return File as a path
         *
         * @see java.io.File
         */
        @JvmStatic
        fun fromFile(file: File): okio.Path {
            // File paths are always converted without normalization.
            return file.toString().fromString(false)
        }

        /**
         * Starts [LoginActivity]
         *
         * @param activity
         * @param mark the selected car park mark
         * @param phoneNumber the customers mobile number
         * @param toAddVehicle whether to navigate the user to vehicle addition
         * @param clearTask whether the login screen replaces the whole task
         */
        @JvmStatic
        fun startLoginActivity(activity: Activity, mark: CarParkMark? = null, phoneNumber: String? = null, toAddVehicle: Boolean = false, clearTask: Boolean = false) {
            val intent = Intent(activity, LoginActivity::class.java)
            // The login screen then starts a fresh task, so Back cannot return to the screens behind it.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Null mark and phone number are stored as null extras; the reading side must use
            // these same keys.
            intent.putExtra("OSP_MARK_SELECTED_ARG", mark)
            intent.putExtra("NAVIGATE_ADD_VEHICLE_ARG", toAddVehicle)
            intent.putExtra("PHONE_NUMBER_ARG", phoneNumber)
            activity.startActivity(intent)
        }
    }
}
