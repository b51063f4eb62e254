/*
 * Two-argument functions picked by flag. Flag 0 takes a map item and a boolean and returns Unit.
 * Any other flag tests a zone against search text, ignoring case.
 */
package app.map

import com.belrimex.brireza.models.ZoneItem
import app.di.MapItem

class ZoneSearchFilter(
    private val flag: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (flag) {
            0 -> {
                val item = p0 as MapItem
                val state = p1 as Boolean
                return Unit
            }
            else -> {
                val zone = p0 as ZoneItem
                val name = p1 as String
                // Matches on the zone name or, failing that, on the authority name.
                if (zone.name.contains(name, true)) {
                    return true
                } else {
                    val authority = zone.authorityName
                    // A null authority name never matches.
                    return authority != null && authority.contains(name, true)
                }
            }
        }
    }
}
