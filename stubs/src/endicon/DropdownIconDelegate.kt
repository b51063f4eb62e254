// Stand-in for Material's DropdownMenuEndIconDelegate (private to the library): the dropdown field,
// the end icon's checked state and whether the popup state needs refreshing.
package endicon

import android.widget.AutoCompleteTextView

interface DropdownIconDelegate {

    val autoCompleteView: AutoCompleteTextView

    var dropdownPopupDirty: Boolean

    fun setEndIconChecked(checked: Boolean)
}
