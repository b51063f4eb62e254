package intents

/**
 * The text of the zone search field changed; SearchViewModel.onEvent searches the known zones for
 * it.
 */
data class SearchQueryChanged(val query: String)
