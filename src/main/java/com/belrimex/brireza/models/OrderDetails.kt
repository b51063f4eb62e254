/*
 * A label and description pair. @Parcelize generates its Parcelable code from both properties.
 */
package com.belrimex.brireza.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetails(
    val label: String,
    val description: String
): Parcelable
