package app.parking.nav

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import app.logging.AppLogger

suspend fun TravelViewModel.searchTrainingsAndLessons(query: String) {
    try {
        // Any failure other than cancellation while collecting is caught and logged, so callers never see it.
        searchTrainings(query).collectLatest { result ->
            updateSearchResults(result)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logger.error("Error searching trainings and lessons: $e")
    }
}
