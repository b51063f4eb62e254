package com.belrimex.brireza.ui.profile.accountdetails

/**
 * A deletion the server blocks (running parking, a registered tag, a balance owed): the contact
 * details dialog with the reason [messageRes], since such an account is closed through support.
 */
fun AccountDetailsActivity.showDeleteError(messageRes: Int) = showContactDialog(messageRes)
