package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R

/**
 * Views of layout history (ParkingHistoryActivity): [list] holds the tickets and the show-more
 * row, [progressBar] shows until the first page arrives, [emptyText] tells that there is no
 * history; the toolbar include is set up by the activity.
 */
class HistoryBinding private constructor(
    private val rootView: LinearLayout,
    val list: RecyclerView,
    val progressBar: ProgressBar,
    val emptyText: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    val historyList: RecyclerView get() = list

    companion object {

        fun inflate(inflater: LayoutInflater): HistoryBinding {
            val root = inflater.inflate(R.layout.history, null, false)
            val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list))
            return HistoryBinding(
                root as LinearLayout, list,
                root.findViewById(R.id.progress_bar), root.findViewById(R.id.empty_text)
            )
        }
    }
}
