/*
 * Action that carries a zone search query, where equality and hash depend only on the query text,
 * so searches with the same string compare equal.
 */
package app.parking.nav

import app.parking.callbacks.Action2

class SearchZone(
    val query: String
) : Action2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchZone) return false

        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "SearchZone(query=$query)"
    }
}
