package app.parking.search

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of the zone search screen (R.layout.dialog_zone_search), filled in by hand in
 * ZoneSearchFragment.onViewCreated once every required view has been found.
 */
class ZoneSearchBinding {
    lateinit var root: ConstraintLayout

    /** Confirms the chosen zone. */
    lateinit var button: MaterialButton

    /** The zone number or postcode typed by the user. */
    lateinit var searchInput: TextInputEditText

    /** Shown when the search finished without results. */
    lateinit var group: Group
    lateinit var header: ParkHeaderView

    /** The quick selection of nearby and recent zones. */
    lateinit var zoneRecycler: RecyclerView

    /** The paged search results. */
    lateinit var searchRecycler: RecyclerView

    /** The chosen county or zone; tapping it starts a new search. */
    lateinit var titleText: TextView
    lateinit var messageText: AppCompatTextView
    lateinit var hintText: AppCompatTextView

    /** The cancel label shown while the search field has the focus. */
    var label: AppCompatTextView? = null
}
