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

/**
 * Shared implementation of several callback and factory interfaces; [type] selects what [g] and [h] create
 *
 * @property type
 */
class SdkFactory(@JvmField val type: Int) : N4.a_2, La.d_2, V2.c_2, C6.e_2, D5.f_2, com.google.gson.internal.n_2, z4.a_2, V4.j_2, p2.a_2, u.d_2, va.I1_2 {
    override fun K(e: Exception?) {
        // The failure is only logged and never rethrown, so callers continue as if nothing
        // happened.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    override fun a(e: CorruptionException): Any? {
        // No fallback value is produced; the corruption propagates to the caller.
        throw e
    }

    override fun b(configuration: V2.b_2): V2.d_2 {
        // Each configuration field must already have the cast type, or this throws
        // ClassCastException.
        return W2.h_2(
            configuration.c as Context?,
            configuration.d as String?,
            configuration.e as O5.e_2?,
            configuration.a,
            configuration.b
        )
    }

    override fun c(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun d(value: s5.b_2) {
        // Only requires the argument to be non-null
    }

    /**
     * Lets callers check a camera and quality pair before requesting its profile.
     */
    override fun e(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun f(value: Any?): Boolean {
        // Every value is accepted, null included.
        return true
    }

    override fun g(): Any? {
        // Each call builds a new object; an unlisted type yields an empty ArrayList.
        return when (type) {
            14 -> {
                try {
                    // Every Java platform must provide SHA-256, so the wrapped exception should
                    // not occur in practice.
                    g4.i(MessageDigest.getInstance(("SHA-256")))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
            21 -> {
                // A cached pool creates threads on demand and reuses idle ones.
                Executors.newCachedThreadPool(va.b0_2.e(("grpc-okhttp-%d")))
            }
            else -> {
                ArrayList<Any>()
            }
        }
    }

    override fun h(container: u.O_2?): Any? {
        // Type 8 ignores container; every other type requires it and throws on null.
        return when (type) {
            8 -> {
                val mlKitTaskApisCleaner = b8.a_2()
                val runnable = Na.a_2(2)
                val queue = mlKitTaskApisCleaner.a
                val references = mlKitTaskApisCleaner.b
                references.add(b8.j_2(mlKitTaskApisCleaner, queue, references, runnable))
                // Daemon thread that processes the cleaner's reference queue
                val cleanupThread = Thread(G.g_2(28, queue, references), "MlKitCleaner")
                // As a daemon, the thread does not keep the process alive.
                cleanupThread.isDaemon = true
                // Every type 8 call starts its own new cleanup thread.
                cleanupThread.start()
                mlKitTaskApisCleaner
            }
            else -> {
                val componentModel = container!!.a(b8.f_2::class.java) as b8.f_2
                h8.e_2(componentModel)
            }
        }
    }

    override fun i(): Long {
        // Counts from boot, sleep included, and is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Already queued tasks still run, but no new ones are accepted; a non-ExecutorService argument
     * fails the cast.
     */
    override fun r(executor: Any?) {
        (executor as ExecutorService).shutdown()
    }

    override fun v(): Any? {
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
            return androidx.navigation.NavBackStackEntry.create(context, destination, args, hostLifecycleState, registry, id, null)
        }

        /**
         * Opens a GET connection on [urlString]
         *
         * @param urlString The URL to connect to
         * @return A [T3.a_2] wrapping the connected connection
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(urlString: String?): T3.a_2 {
            // A null or malformed string throws MalformedURLException, which is an IOException.
            val url = URL(urlString)
            // The cast fails for URLs whose connection is not HTTP, such as file URLs.
            val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.setRequestMethod("GET")
            // Connecting here means network errors surface as an IOException from this call.
            connection.connect()
            return T3.a_2(connection, 0)
        }

        /**
         * Convert a string into a path
         *
         * @param normalize whether the path gets normalized
         * @return
         */
        @JvmStatic
        @JvmName("fromString")
        fun String.fromString(normalize: Boolean): Zb.z {
            val buffer = Zb.i()
            buffer.o0(this)
            return ac.c_2.d(buffer, normalize)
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
        fun fromFile(file: File): Zb.z {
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
         */
        @JvmStatic
        fun startLoginActivity(activity: Activity, mark: CarParkMark? = null, phoneNumber: String? = null, toAddVehicle: Boolean = false) {
            val intent = Intent(activity, LoginActivity::class.java)
            // Null mark and phone number are stored as null extras; the reading side must use
            // these same keys.
            intent.putExtra("OSP_MARK_SELECTED_ARG", mark)
            intent.putExtra("NAVIGATE_ADD_VEHICLE_ARG", toAddVehicle)
            intent.putExtra("PHONE_NUMBER_ARG", phoneNumber)
            activity.startActivity(intent)
        }
    }
}
