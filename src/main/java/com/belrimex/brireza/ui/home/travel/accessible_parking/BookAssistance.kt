package com.belrimex.brireza.ui.home.travel.accessible_parking

import com.belrimex.brireza.ui.HelpActivity
import com.belrimex.brireza.ui.MainActivity

/**
 * "Book assistance" on the accessible-bay sheet: assistance is booked through the contact options
 * of the help screen (FAQ, contact, terms and privacy), opened over the host activity.
 */
fun MainActivity.openBookAssistance() = HelpActivity.start(this)
