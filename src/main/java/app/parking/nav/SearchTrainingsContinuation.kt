package app.parking.nav

import kotlinx.coroutines.flow.collectLatest
import app.logging.AppLogger

suspend fun TravelViewModel.searchTrainingsAndLessons(query: String) {
    try {
        // Any failure while collecting is caught and logged, so callers never see it.
        searchTrainings(query).collectLatest { result ->
            updateSearchResults(result)
        }
    } catch (e: Exception) {
        AppLogger.logger.error("Error searching trainings and lessons")
    }
}
