/*
 * When invoked with a coroutine scope, calls the MobileDashboardRepository and returns its result.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class ApiRequestCoroutine(private val owner: MobileDashboardRepository) {
    suspend operator fun invoke(coroutine: CoroutineScope) = owner()
}
