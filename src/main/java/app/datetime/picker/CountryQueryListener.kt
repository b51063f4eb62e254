package app.datetime.picker

import androidx.appcompat.widget.SearchView

/**
 * Search of the country picker: the list keeps the countries whose name holds the query (case
 * ignored), or all of them for an empty query.
 */
class CountryQueryListener(private val fragment: ZalreLorListFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        filter(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filter(newText)
        return true
    }

    private fun filter(query: String?) {
        val adapter = fragment.adapter ?: return
        val text = query.orEmpty().trim()
        adapter.items.clear()
        adapter.items.addAll(fragment.items.filter { text.isEmpty() || it.name.contains(text, ignoreCase = true) })
        adapter.notifyDataSetChanged()
    }
}
