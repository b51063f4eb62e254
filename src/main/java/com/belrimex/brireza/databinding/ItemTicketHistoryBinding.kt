package com.belrimex.brireza.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * Views of layout item_ticket_history, one row of the parking history (TicketHistoryAdapter):
 * the receipt download button, the details and description groups, the two icons and the texts
 * of the ticket (trip label, vehicle, cost or free, start and end, description, duration, zone,
 * title) and the separator.
 */
class ItemTicketHistoryBinding(
    private val rootView: MaterialCardView,
    val downloadButton: AppCompatImageButton,
    val detailsGroup: Group,
    val descriptionGroup: Group,
    val icon: AppCompatImageView,
    val iconSecondary: AppCompatImageView,
    val tripLabelView: AppCompatTextView,
    val vehicleView: AppCompatTextView,
    val costView: AppCompatTextView,
    val secondaryView: AppCompatTextView,
    val startDateView: AppCompatTextView,
    val endView: AppCompatTextView,
    val startView: AppCompatTextView,
    val descriptionView: AppCompatTextView,
    val durationView: AppCompatTextView,
    val startTimeView: AppCompatTextView,
    val zoneView: AppCompatTextView,
    val titleView: AppCompatTextView,
    val separator: View
) : ViewBinding {

    override fun getRoot(): View = rootView
}
