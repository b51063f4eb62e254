package app.ui.hierarchy

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.internal.CheckableGroup

/**
 * The chip tracking of a [ChipGroup]: the group's own [CheckableGroup] together with the two
 * collections it keeps privately, the chips by id and the ids of the checked chips. Writes to
 * [chipsById] and [checkedIds] change the group's tracking itself, not a copy.
 */
class ChipCheckableGroup(val group: CheckableGroup<Chip>) {

    @Suppress("UNCHECKED_CAST")
    val chipsById: MutableMap<Int, Chip>
        get() = field("checkables") as MutableMap<Int, Chip>

    @Suppress("UNCHECKED_CAST")
    val checkedIds: MutableSet<Int>
        get() = field("checkedIds") as MutableSet<Int>

    /** Marks [chip] (already tracked by id) as checked and tells the group's listener. */
    fun check(chip: Chip) {
        group.check(chip.id)
    }

    /** Clears [chip]'s checked mark, unless the group requires a selection and it is the last. */
    fun uncheck(chip: Chip) {
        group.uncheck(chip.id)
    }

    private fun field(name: String): Any? =
        CheckableGroup::class.java.getDeclaredField(name).apply { isAccessible = true }.get(group)
}

/** The chip tracking that this group keeps for its chips. */
val ChipGroup.checkableGroup: ChipCheckableGroup
    get() {
        val field = ChipGroup::class.java.getDeclaredField("checkableGroup").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ChipCheckableGroup(field.get(this) as CheckableGroup<Chip>)
    }
