package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field defaults to null, so any subset may be set; emails takes a list, not one address.
 */
data class CreateUserModel(
    @b_2("UserName")
    val username: String? = null,
    @b_2("FirstName")
    val firstName: String? = null,
    @b_2("LastName")
    val lastName: String? = null,
    @b_2("Password")
    val password: String? = null,
    @b_2("RoleName")
    val roleName: String? = null,
    @b_2("Emails")
    val emails: List<String>? = null,
    @b_2("Channel")
    val channel: String? = null
)
