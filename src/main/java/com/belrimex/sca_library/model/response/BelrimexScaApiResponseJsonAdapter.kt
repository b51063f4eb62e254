/*
 * Converts a BelrimexScaApiResponse to and from a JSON object whose keys are capitalised, such as
 * "StatusCode" for statusCode, "Authcode" for authCode and "BankTransRef" for bankTransferRef. The
 * Moshi instance given to the constructor supplies four delegate adapters once, and both
 * directions share them. fromJson reads keys in any order into local variables, picking each by
 * its index in options, and skips keys it does not know. It then builds the response and fails if
 * StatusCode or ServiceCode is absent. toJson writes all eighteen keys in one fixed order.
 */
package com.belrimex.sca_library.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BelrimexScaApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BelrimexScaApiResponse>() {
    /**
     * Each name's position is the index fromJson's when branches on, so index 7 is "Authcode".
     * Reordering this list without changing those branches would put values into the wrong
     * properties.
     */
    private val options = JsonReader.Options.of(
        "TimeStamp", "AmountDecimal", "AccountId", "Amount", "Currency",
        "CardNumber", "ExpiryDate", "Authcode", "BankTransRef", "HostTransId",
        "ReqTransId", "ResponseCode", "ResponseDesc", "LastFourDigits",
        "WalletType", "CardType", "StatusCode", "ServiceCode"
    )
    /**
     * This one nullable String adapter serves every string field, not just timeStamp.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "timeStamp")
    /**
     * The boxed Double class is used so a JSON null can become a Kotlin null.
     */
    private val nullableDoubleAdapter =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "amountDecimal")
    /**
     * This adapter is shared by Amount and ResponseCode, and either may be null.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amount")
    /**
     * The primitive int type is used for the two required codes, StatusCode and ServiceCode.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun toString(): String =
        "GeneratedJsonAdapter(BelrimexScaApiResponse)"

    /**
     * A key that never appears leaves its local variable null. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BelrimexScaApiResponse {
        reader.beginObject()
        // A null in these locals means "not read yet", which is how a missing StatusCode or
        // ServiceCode is detected after the loop.
        var timeStamp: String? = null
        var amountDecimal: Double? = null
        var accountId: String? = null
        var amount: Int? = null
        var currency: String? = null
        var cardNumber: String? = null
        var expiryDate: String? = null
        var authCode: String? = null
        var bankTransferRef: String? = null
        var hostTransId: String? = null
        var reqTransId: String? = null
        var responseCode: Int? = null
        var responseDesc: String? = null
        var lastFourDigits: String? = null
        var walletType: String? = null
        var cardType: String? = null
        var statusCode: Int? = null
        var serviceCode: Int? = null

        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 when the key is not in the
            // list.
            when (reader.selectName(options)) {
                0 -> timeStamp = nullableStringAdapter.fromJson(reader)
                1 -> amountDecimal = nullableDoubleAdapter.fromJson(reader)
                2 -> accountId = nullableStringAdapter.fromJson(reader)
                3 -> amount = nullableIntAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> cardNumber = nullableStringAdapter.fromJson(reader)
                6 -> expiryDate = nullableStringAdapter.fromJson(reader)
                7 -> authCode = nullableStringAdapter.fromJson(reader)
                8 -> bankTransferRef = nullableStringAdapter.fromJson(reader)
                9 -> hostTransId = nullableStringAdapter.fromJson(reader)
                10 -> reqTransId = nullableStringAdapter.fromJson(reader)
                11 -> responseCode = nullableIntAdapter.fromJson(reader)
                12 -> responseDesc = nullableStringAdapter.fromJson(reader)
                13 -> lastFourDigits = nullableStringAdapter.fromJson(reader)
                14 -> walletType = nullableStringAdapter.fromJson(reader)
                15 -> cardType = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for StatusCode is rejected here with an error naming both
                // the property and the JSON key.
                16 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusCode", "StatusCode", reader)
                17 -> serviceCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceCode", "ServiceCode", reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value, including any nested
                    // object or array, are skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the object is built, so the reader is left just
        // after this object.
        reader.endObject()
        // Only the two required codes can fail here. For example, {"StatusCode":0} with no
        // ServiceCode throws missingProperty, while any other absent field simply becomes null.
        return BelrimexScaApiResponse(
            timeStamp,
            amountDecimal,
            accountId,
            amount,
            currency,
            cardNumber,
            expiryDate,
            authCode,
            bankTransferRef,
            hostTransId,
            reqTransId,
            responseCode,
            responseDesc,
            lastFourDigits,
            walletType,
            cardType,
            statusCode
                ?: throw Util.missingProperty("statusCode", "StatusCode", reader),
            serviceCode
                ?: throw Util.missingProperty("serviceCode", "ServiceCode", reader)
        )
    }

    /**
     * A null value is not written as JSON null but throws, unless the caller wraps this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: BelrimexScaApiResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and authCode goes back out under
        // "Authcode", so output read by fromJson maps to the same properties.
        writer.beginObject()
        writer.name("TimeStamp")
        nullableStringAdapter.toJson(writer, response.timeStamp)
        writer.name("AmountDecimal")
        nullableDoubleAdapter.toJson(writer, response.amountDecimal)
        writer.name("AccountId")
        nullableStringAdapter.toJson(writer, response.accountId)
        writer.name("Amount")
        nullableIntAdapter.toJson(writer, response.amount)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, response.currency)
        writer.name("CardNumber")
        nullableStringAdapter.toJson(writer, response.cardNumber)
        writer.name("ExpiryDate")
        nullableStringAdapter.toJson(writer, response.expiryDate)
        writer.name("Authcode")
        nullableStringAdapter.toJson(writer, response.authCode)
        writer.name("BankTransRef")
        nullableStringAdapter.toJson(writer, response.bankTransferRef)
        writer.name("HostTransId")
        nullableStringAdapter.toJson(writer, response.hostTransId)
        writer.name("ReqTransId")
        nullableStringAdapter.toJson(writer, response.reqTransId)
        writer.name("ResponseCode")
        nullableIntAdapter.toJson(writer, response.responseCode)
        writer.name("ResponseDesc")
        nullableStringAdapter.toJson(writer, response.responseDesc)
        writer.name("LastFourDigits")
        nullableStringAdapter.toJson(writer, response.lastFourDigits)
        writer.name("WalletType")
        nullableStringAdapter.toJson(writer, response.walletType)
        writer.name("CardType")
        nullableStringAdapter.toJson(writer, response.cardType)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.statusCode)
        writer.name("ServiceCode")
        intAdapter.toJson(writer, response.serviceCode)
        writer.endObject()
    }
}
