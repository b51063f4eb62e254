package com.belrimex.brireza.ui.home.offers.overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Follows [actionId] of the offers overlay's nested graph from this fragment (the get-started
 * overlay's show_auth opens phone verification).
 */
fun Fragment.navigate(actionId: Int) {
    NavHostFragment.findNavController(this).navigate(actionId)
}

/**
 * Opens this address for the user: a web address in the browser, anything else (a phone number)
 * in the dialer, as the corporate overlay's button does.
 */
fun String.route(context: Context) {
    val web = startsWith("http://") || startsWith("https://")
    val intent = if (web) {
        Intent(Intent.ACTION_VIEW, Uri.parse(this))
    } else {
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this))
    }
    context.startActivity(intent)
}
