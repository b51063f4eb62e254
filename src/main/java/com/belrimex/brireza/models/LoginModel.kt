/*
 * Bundles a credential type, value and password under capitalized JSON names.
 */
package com.belrimex.brireza.models

import json.JsonName

data class LoginModel(
    @JsonName("Key")
    val key: CredentialType,
    @JsonName("Value")
    val value: String,
    @JsonName("Password")
    val password: String,
)
