package main

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.OfferRepository
import app.parking.nav.NavEvent
import mainevents.BottomBarVisibility
import com.belrimex.brireza.BrireZaApplication
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.ui.MainEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The main shell's state: the offers badge, whether location may be used, and the toll-tag
 * feature flag read once per shell.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val offerBadgeCountFlow = MutableStateFlow(0)
    private val offersStateFlow = MutableStateFlow<Boolean?>(null)

    /** The number of enabled offers; the badge is hidden at 0. */
    val offerBadgeCount: StateFlow<Int> = offerBadgeCountFlow

    /** Whether location permission is granted; null until LoadLocation ran. */
    val offersState: StateFlow<Boolean?> = offersStateFlow

    /**
     * The effects of the toll-tag feature: one flow, read by the activity from value, that emits
     * the flag stored in the feature settings each time it is collected.
     */
    val norsavexFeatureEvents: StateFlow<Flow<MainEffect>> = MutableStateFlow(
        flow {
            val prefs = getApplication<BrireZaApplication>().appComponent.featureManager.get().prefs
            emit(MainEffect.NorsavexFeature(prefs.getBoolean("featureNorsavex", false)))
        }
    )

    /**
     * Set true by the shell's location button (MainActivityClickListener 1); the travel hub
     * centres its map on the user and clears it.
     */
    val buttonPressed = MutableLiveData<Boolean>()

    /** Navigation the shell's buttons ask for; the travel hub performs it (TravelFragment). */
    val navEvents = MutableLiveData<NavEvent?>()

    /** The disability parking button sends NavEvent.DEFAULT (MainActivityClickListener 2). */
    fun onEvent(event: NavEvent) {
        navEvents.value = event
    }

    /** Whether the shell shows its bottom navigation; screens ask through onEvent(BottomBarVisibility). */
    val bottomBarVisible = MutableLiveData<Boolean>()

    /** A screen asks to show or hide the bottom navigation (BriraLioFragment's tag success views). */
    fun onEvent(event: BottomBarVisibility) {
        bottomBarVisible.value = event.visible
    }

    fun onAction(action: MainAction) {
        when (action) {
            LoadOffers -> loadOffers()
            LoadLocation -> loadLocation()
        }
    }

    private fun loadOffers() {
        viewModelScope.launch {
            try {
                val appComponent = getApplication<BrireZaApplication>().appComponent
                val offers = OfferRepository(appComponent.databaseProvider.get() as BrireZaDb, appComponent.analyticsClient.get())
                // Room refuses queries on the main thread, so the count is read on IO.
                offerBadgeCountFlow.value = withContext(Dispatchers.IO) { offers.getEnabledOffers().size }
            } catch (e: Exception) {
                Timber.w(e, "Failed to count offers")
            }
        }
    }

    private fun loadLocation() {
        val context = getApplication<Application>()
        offersStateFlow.value =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
