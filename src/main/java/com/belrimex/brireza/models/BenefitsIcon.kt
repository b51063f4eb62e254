/*
 * Maps each benefit icon to the lowercase string key it carries.
 */
package com.belrimex.brireza.models

enum class BenefitsIcon(val type: String){
    TAG("tag"),
    TRUCK("truck"),
    FLAG("flag"),
    CANCEL("cancel")
}
