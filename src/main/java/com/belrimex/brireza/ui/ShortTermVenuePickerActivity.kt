package com.belrimex.brireza.ui

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belrimex.brireza.R

/**
 * Opened from the filter chip of CarParkLocationsActivity: lists the off-street operators whose car
 * parks the map can show ("QPark" or "EasyTrip", the osp_type values). Picking one brings the
 * locations screen back to the top with that osp_type and closes the picker.
 */
class ShortTermVenuePickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        for ((label, ospType) in listOf(R.string.operator_qpark to "QPark", R.string.operator_easy_trip to "EasyTrip")) {
            val row = TextView(this)
            row.setText(label)
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { pick(ospType) }
            list.addView(row)
        }
        setContentView(list)
    }

    /**
     * CLEAR_TOP finishes the locations screen that opened the picker and starts it again, so its
     * osp_type (read once from the intent) and its MapFragment both follow the choice.
     */
    private fun pick(ospType: String) {
        startActivity(
            Intent(this, CarParkLocationsActivity::class.java)
                .putExtra("osp_type", ospType)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }
}
