package app.brireza.settings

import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.view.BrireZaField
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Task EditMobileActivity starts on every resume: fetches the account's motorists and lists their
 * numbers. The continuation argument is the one the compiled task carried; a new task starts
 * without one.
 */
class FetchMotoristsTask(
    private val activity: EditMobileActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.fetchMotoristsTask()
    }
}

/**
 * Task of EditMobileActivity.deleteMotorist: deletes the motorist with this id, then lists the
 * motorists again (see deleteMotoristTask).
 */
class DeleteMotoristTask(
    private val activity: EditMobileActivity,
    private val motoristId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.deleteMotoristTask(motoristId)
    }
}

/**
 * Fetches the motorists and rebuilds the list of numbers, keyed by phone number, in a read-only
 * field per motorist; tapping a field asks whether to delete that number. A failure shows the
 * parsed Feature, or the generic error when the body cannot be read.
 */
suspend fun EditMobileActivity.fetchMotoristsTask() {
    val response = withContext(Dispatchers.IO) {
        userAuthParkingApi.getMotorists()
    }
    setProgressVisible(false)

    if (response.isSuccessful) {
        Timber.d("Successfully fetched motorists")
        motoristsByName.clear()
        response.body()?.motorists?.forEach { motorist ->
            motoristsByName[motorist.phoneNumber] = motorist
        }

        val table = binding.tableNumbers
        TransitionManager.beginDelayedTransition(table.parent as ViewGroup, null)
        table.removeAllViews()
        for (motorist in motoristsByName.values) {
            val field = BrireZaField(this)
            field.isEnabled = false
            field.setEditable(false)
            field.isClickable = false
            field.setLabel(motorist.name ?: "")
            field.setText(motorist.phoneNumber ?: "")
            field.setOnClickListener { removeMotorist(motorist) }
            table.addView(field, 0)
        }
    } else {
        val feature: Feature? = response.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                Timber.e(e, "Error parsing error")
                null
            }
        }
        Timber.w("Failed to fetch motorists: ${feature?.let { FeatureFormatter.format(it) }}")
        showFeatureError(feature)
    }
}
