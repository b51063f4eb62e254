/*
 * Fetches the last top-up status for mode through the activity's brireZaApi2 and returns that
 * call's result to the coroutine.
 */
package app.elmelin

import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity
import kotlinx.coroutines.CoroutineScope

class ElmeLinUserAuthCoroutine(
    @JvmField val activity: ElmeLinActivity,
    @JvmField val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val userAuthParkingApi = activity.brireZaApi2
        return userAuthParkingApi.getLastTopUpStatus(mode)
    }
}
