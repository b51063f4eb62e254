/*
 * Builds an Android Bundle from key/value pairs by dispatching each value on its runtime type to
 * the matching typed put call. Branch order matters because more specific types are tested before
 * types they also implement. A Bundle goes to putBundle rather than putParcelable, a String to
 * putCharSequence rather than putSerializable, and an array reaches its own branch before the
 * general Serializable case. A value matching no branch aborts the whole build with
 * IllegalArgumentException.
 */
package app.zalrelor.ui2

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>) : Bundle {
    // Capacity is sized to the pair count; a duplicate key simply overwrites the earlier entry.
    val b = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            // A null value is still stored, as a null String entry under the key.
            null -> b.putString(key, null)
            is Boolean -> b.putBoolean(key, value)
            is Byte -> b.putByte(key, value)
            is Char -> b.putChar(key, value)
            is Double -> b.putDouble(key, value)
            is Float -> b.putFloat(key, value)
            is Int -> b.putInt(key, value)
            is Long -> b.putLong(key, value)
            is Short -> b.putShort(key, value)
            is Bundle -> b.putBundle(key, value)
            is CharSequence -> b.putCharSequence(key, value)
            is Parcelable -> b.putParcelable(key, value)

            is BooleanArray -> b.putBooleanArray(key, value)
            is ByteArray -> b.putByteArray(key, value)
            is CharArray -> b.putCharArray(key, value)
            is DoubleArray -> b.putDoubleArray(key, value)
            is FloatArray -> b.putFloatArray(key, value)
            is IntArray -> b.putIntArray(key, value)
            is LongArray -> b.putLongArray(key, value)
            is ShortArray -> b.putShortArray(key, value)

            is Array<*> -> {
                // Non-null because value is a JVM array; the element type, not the elements,
                // decides which typed array put is used.
                val componentType = value.javaClass.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        b.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        b.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        b.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Reached for element types such as Integer; the whole array is stored as one
                    // Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        b.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        // An arrayOf<Any>("a") has component type Object, which matches none of
                        // the checks above, so it throws even though its elements are Strings.
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"",
                        )
                    }
                }
            }

            is Serializable -> b.putSerializable(key, value)

            is IBinder -> b.putBinder(key, value)

            is Size -> b.putSize(key, value)

            is SizeF -> b.putSizeF(key, value)

            else -> {
                // Unsupported bundle element type, throw an exception
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return b
}
