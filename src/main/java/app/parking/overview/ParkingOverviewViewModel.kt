package app.parking.overview

import app.di.TicketRepository
import app.di.TicketStoreContext
import app.network.BaseViewModel
import app.parking.FeatureManager
import app.parking2.FeatureNorsavexFetcher
import app.parking2.MobileDashboardRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The parking overview's view model as AppComponent builds it (ParkingOverviewFactory, id 0): the
 * stored parking history, the ticket store, the feature settings, the mobile dashboard, the IO
 * dispatcher, the Norsavex feature fetch, the stores' Gson and analytics. No screen in the tree
 * reads a member of it yet, so it holds only what it is built with.
 */
class ParkingOverviewViewModel(
    val historyStore: TicketStoreContext,
    val ticketStore: TicketRepository,
    val featureManager: FeatureManager,
    val mobileDashboardRepository: MobileDashboardRepository,
    val ioDispatcher: CoroutineDispatcher,
    val featureNorsavexFetcher: FeatureNorsavexFetcher,
    val gson: Gson,
    val analytics: FirebaseAnalytics,
) : BaseViewModel()
