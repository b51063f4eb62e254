package com.belrimex.brireza.models

import J7.b_2

/**
 * The annotation text equals value for every entry, so change both together.
 */
enum class CredentialType(val value: String) {
    @b_2("UserName")
    USERNAME("UserName"),

    @b_2("EMail")
    EMAIL("EMail"),

    @b_2("Phone")
    PHONE("Phone"),

    @b_2("Any")
    ANY("Any")
}
