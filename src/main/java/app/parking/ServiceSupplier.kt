/*
 * Creates a fresh object on each invoke, chosen by the integer i, so one class can supply many
 * lazily built values. Most cases return new SingleEventLiveData or MutableLiveData instances, and
 * several return Unit. Others produce the shared preferences named "userDetails", an
 * AppBarConfiguration with a fixed set of top-level destinations, a date formatter, a
 * LocationRequest, a Gson instance and the phone-only preference. Because every call builds a new
 * object, callers that need one shared instance must keep the first result themselves. Any i above
 * 28, or negative, falls back to a new SingleEventLiveData.
 */
package app.parking

import android.content.Context
import android.os.WorkSource
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import app.carpark.FalseSupplierAdapter
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.gms.location.Priority
import app.carpark.FalseSupplier
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.Locale

class ServiceSupplier(
    val i: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (i) {
        // Yields null when no application context has been stored in UserPrefs yet.
        0 -> UserPrefs.appContext?.getSharedPreferences("userDetails", Context.MODE_PRIVATE)
        1 -> SingleEventLiveData<Any?>()
        2 -> SingleEventLiveData<Any?>()
        3 -> MutableLiveData<Any?>()
        4 -> MutableLiveData<Any?>()
        5 -> {
            // These destinations are treated as top-level, so the app bar shows no Up button on
            // them.
            val topLevelDestinationIds = setOf(2131297339, 2131297319, 2131297049, 2131296308)
            val destinations = HashSet<Int>()
            destinations.addAll(topLevelDestinationIds)
            // When navigating up fails, the fallback listener FalseSupplier decides the result.
            AppBarConfiguration.Builder(destinations).setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener(FalseSupplier)).build()
        }
        6 -> MutableLiveData<Any?>()
        7 -> SingleEventLiveData<Any?>()
        // Cases 8 to 11, 15 and 16 return Unit, so callers receive no object from them.
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> SingleEventLiveData<Any?>()
        // "HH" is the 24-hour clock, so 14:05 prints as "14:05 PM" followed by the day, month and
        // four-digit year.
        13 -> SimpleDateFormat(
            "HH:mm a dd/MM/yyyy", Locale.getDefault()
        )
        14 -> SingleEventLiveData<Any?>()
        15 -> Unit
        16 -> Unit
        17 -> {
            // The require throws IllegalArgumentException unless 102 equals one of the four
            // Priority constants.
            require(102 in intArrayOf(Priority.PRIORITY_HIGH_ACCURACY, Priority.PRIORITY_BALANCED_POWER_ACCURACY, Priority.PRIORITY_LOW_POWER, Priority.PRIORITY_PASSIVE))
            LocationRequest(
                102, 0L, 0L, Math.max(0L, 0L), Long.MAX_VALUE, Long.MAX_VALUE,
                Int.MAX_VALUE, 0.0f, true, 0L, 0, 0, false, WorkSource(null), null,
            )
        }
        18 -> com.google.gson.Gson()
        19 -> SingleEventLiveData<Any?>()
        20 -> SingleEventLiveData<Any?>()
        21 -> SingleEventLiveData<Any?>()
        22 -> SingleEventLiveData<Any?>()
        23 -> SingleEventLiveData<Any?>()
        24 -> UserPrefs.isPhoneOnly()
        25 -> MutableLiveData<Any?>()
        26 -> MutableLiveData<Any?>()
        27 -> SingleEventLiveData<Any?>()
        // Unlike the other MutableLiveData cases, this one starts at 0 rather than null.
        28 -> MutableLiveData(0L)
        else -> SingleEventLiveData<Any?>()
    }
}
