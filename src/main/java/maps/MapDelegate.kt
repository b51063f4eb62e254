package maps

import android.os.IBinder
import android.os.Parcel

/**
 * The client side of a Maps SDK delegate interface: each call writes its arguments after the
 * interface token ([obtainData]) and [transact] sends them and returns the reply.
 */
open class MapDelegate(private val remote: IBinder, private val descriptor: String) {

    fun obtainData(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    /** The data parcel is recycled here; the caller recycles the reply. */
    fun transact(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: Exception) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }
}
