/*
 * Pairs a Mutex with a Crashlytics sessions subscriber that stays null until assigned.
 */
package sessions

import kotlinx.coroutines.sync.Mutex
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
