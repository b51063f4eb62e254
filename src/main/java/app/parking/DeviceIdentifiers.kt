package app.parking

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.os.IBinder
import android.os.Parcel
import android.provider.Settings
import android.util.Log
import java.security.SecureRandom

/**
 * The device's OpenUDID: one id shared by the apps that take part, kept in preferences. On first
 * use each app that offers the org.OpenUDID.GETUDID service is asked for the id it holds, and the
 * id most of them hold is taken; with none, a new id is made from the device's Android id or, if
 * that is missing or the known broken value, from random bits.
 */
class DeviceIdentifiers(private val context: Context) : ServiceConnection {

    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The services still to ask, in the order they are bound. */
    lateinit var matchingServices: List<ResolveInfo>

    private val random = SecureRandom()
    private val receivedIds = HashMap<String, Int>()
    private var next = 0

    /** Asks the next matching service for its id, or settles the id once every one was asked. */
    fun handleMatchingServices() {
        val services = matchingServices
        if (next < services.size) {
            val serviceInfo = services[next].serviceInfo
            next++
            val intent = Intent().setComponent(ComponentName(serviceInfo.applicationInfo.packageName, serviceInfo.name))
            try {
                if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    return
                }
                context.unbindService(this)
            } catch (e: SecurityException) {
                Log.w("OpenUDID", "Unable to bind to ${serviceInfo.name}", e)
            }
            handleMatchingServices()
        } else {
            openUdid = receivedIds.maxByOrNull { it.value }?.key ?: generateOpenUdid()
            Log.d("OpenUDID", "OpenUDID: $openUdid")
            preferences.edit().putString(PREF_KEY, openUdid).apply()
            initialized = true
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInt(random.nextInt())
            service?.transact(1, data, reply, 0)
            reply.readInt() // the service first echoes the int written above
            val id = reply.readString()
            if (!id.isNullOrEmpty()) {
                receivedIds[id] = (receivedIds[id] ?: 0) + 1
            }
        } catch (e: Exception) {
            Log.e("OpenUDID", "RemoteException: ${e.message}")
        } finally {
            data.recycle()
            reply.recycle()
        }
        context.unbindService(this)
        handleMatchingServices()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    private fun generateOpenUdid(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId != null && androidId.length >= 15 && androidId != BROKEN_ANDROID_ID) {
            return androidId
        }
        return java.lang.Long.toHexString(random.nextLong())
    }

    companion object {
        private const val PREFS_NAME = "openudid_prefs"
        private const val PREF_KEY = "openudid"

        /** The id shared by every emulator and some early devices, so no id at all. */
        private const val BROKEN_ANDROID_ID = "9774d56d682e549c"

        /** The device's OpenUDID, once known. */
        var openUdid: String? = null

        /** Whether openUdid has been settled for this run. */
        var initialized = false

        val isInitialised: Boolean
            get() = initialized
    }
}
