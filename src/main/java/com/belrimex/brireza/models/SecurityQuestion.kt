/*
 * Carries one security question from JSON plus the user's answer and selection, and can go through
 * a Parcel so it survives between Android components.
 */
package com.belrimex.brireza.models

import json.JsonName
import android.os.Parcel
import android.os.Parcelable

class SecurityQuestion(@field:JsonName("SecurityQuestionId") val securityQuestionId: Int = 0,
                       @field:JsonName("Description") val description: String? = null, var answer: String = "", var isSelected: Boolean = false) : Parcelable {

    /**
     * Writes fields in the order createFromParcel reads them back; the Boolean goes as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(securityQuestionId)
            writeString(description)
            writeString(answer)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents() = 0


    class Creator : Parcelable.Creator<SecurityQuestion> {
        override fun createFromParcel(parcel: Parcel): SecurityQuestion = with(parcel) {
            // answer is always written from a non-null String, so the !! on its read holds.
            SecurityQuestion(readInt(), readString(), readString()!!, (readInt() != 0))
        }

        override fun newArray(size: Int): Array<SecurityQuestion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityQuestion> = Creator()
    }
}
