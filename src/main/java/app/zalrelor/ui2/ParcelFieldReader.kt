package app.zalrelor.ui2

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/**
 * Reads Google's safe-parcel format (a header with the object's size, then fields each led by an
 * int whose low 16 bits are the field id) through Play services' SafeParcelReader, under the
 * names MultiTypeCreator reads it by.
 */
object ParcelFieldReader {

    /** Reads the object header and returns the position where the object's fields end. */
    fun readHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    /** Throws when the fields did not end exactly at end. */
    fun finishHeader(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

    fun skipUnknownField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    fun readSize(parcel: Parcel, header: Int): Int = SafeParcelReader.readSize(parcel, header)

    fun readIntField(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)

    fun readLongField(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)

    fun readFloatField(parcel: Parcel, header: Int): Float = SafeParcelReader.readFloat(parcel, header)

    fun readBooleanField(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)

    fun readStringField(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)

    fun readBinderField(parcel: Parcel, header: Int): IBinder? = SafeParcelReader.readIBinder(parcel, header)

    fun <T : Parcelable> readParcelableField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    fun <T> readTypedListField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)
}
