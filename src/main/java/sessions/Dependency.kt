package sessions

import app.semaphore.ActiveStateValue
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber

/**
 * Pairs the mutex with its subscriber; subscriber stays null until assigned.
 */
internal data class Dependency(
    val mutex: ActiveStateValue,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
