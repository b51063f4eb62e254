/*
 * Carries the current and new password, both nullable and defaulting to null, so either may be
 * omitted.
 */
package com.belrimex.brireza.models

import serialization.JsonKey

data class UpdateUserPasswordModel(
    @field:JsonKey("OldPassword")
    val currentPassword: String? = null,
    @field:JsonKey("Password")
    val newPassword: String? = null
)
