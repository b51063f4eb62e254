/*
 * Converts CreateTokenRequest to and from JSON by hand-walking the object with Moshi's streaming
 * reader and writer. Nested adapters for Double, String and Int come from the Moshi instance
 * passed in, each in a nullable or non-null form. fromJson gathers each field into a nullable
 * local while scanning keys, then builds the data class once the object closes. toJson writes all
 * ten keys in a fixed order.
 */
package com.belrimex.sca_library.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTokenRequest>() {

    /**
     * The order of these names sets the index that selectName returns, so the when branches in
     * fromJson depend on it; for example "GpgMerchantId" is at position 2 and maps to merchantId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "TransactionId", "GpgMerchantId", "PageRedirectReplyUrl", "CurrencyCode", "LanguageCode", "Description", "TokenType", "AccountId", "Brand")

    /**
     * The boxed Double type lets the adapter yield null for a JSON null, which amount allows.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet()
        , "amount"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "transactionId")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * Used for TokenType; a null result from it is turned into an unexpectedNull error in
     * fromJson.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "token")

    override fun toString(): String {
        // The capacity of 40 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 18 for the class name and 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("CreateTokenRequest").append(')')
        }
    }

    /**
     * Throws if a required field is null or missing, and ignores keys it does not know. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CreateTokenRequest {
        reader.beginObject()

        // Every local starts as null so fromJson can tell, after the loop, which required keys
        // never appeared.
        var amount: Double? = null
        var transactionId: String? = null
        var merchantId: String? = null
        var redirectUrl: String? = null
        var currencyCode: String? = null
        var language: String? = null
        var description: String? = null
        var token: Int? = null
        var accountId: String? = null
        var brand: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    // Moves on to the next name once the unknown pair has been consumed.
                    continue
                }

                // For nullable fields, an explicit JSON null and an absent key both leave the
                // local as null, so the two cases cannot be told apart afterwards.
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> {
                        // A JSON null for a required key fails here, while the key is being read,
                        // and the error names both the property and the JSON key.
                        transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId", "TransactionId",
                        reader)
                }

                2 -> {
                        merchantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId", "GpgMerchantId",
                        reader)
                }

                3 -> {
                        redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl", "PageRedirectReplyUrl",
                        reader)
                }

                4 -> {
                        currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode", "CurrencyCode",
                        reader)
                }

                5 -> {
                        language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "LanguageCode",
                        reader)
                }

                6 -> description = nullableStringAdapter.fromJson(reader)

                7 -> {
                        token = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "TokenType",
                        reader)
                }

                8 -> accountId = nullableStringAdapter.fromJson(reader)

                9 -> {
                        brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "Brand",
                        reader)
                }
            }
        }
        // Closing the object before construction means every key has been consumed, so a
        // missing-property error reflects the whole object.
        reader.endObject()

        // Each required local that is still null at this point raises missingProperty. For
        // example, JSON without "Brand" fails here even when all other fields are present.
        return CreateTokenRequest(
            amount = amount
            , transactionId = transactionId
            ?: throw Util.missingProperty("transactionId", "TransactionId", reader)
        , merchantId = merchantId
            ?: throw Util.missingProperty("merchantId", "GpgMerchantId", reader)
        , redirectUrl = redirectUrl
            ?: throw Util.missingProperty("redirectUrl", "PageRedirectReplyUrl", reader)
        , currencyCode = currencyCode
            ?: throw Util.missingProperty("currencyCode", "CurrencyCode", reader)
        , language = language
            ?: throw Util.missingProperty("language", "LanguageCode", reader)
        , description = description
        , token = token
            ?: throw Util.missingProperty("token", "TokenType", reader)
        , accountId = accountId
        , brand = brand
            ?: throw Util.missingProperty("brand", "Brand", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateTokenRequest?) {
        if (value == null) {
            // This adapter does not handle a null top-level value; callers need the nullSafe
            // wrapper for that.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are passed to their nullable adapters even when they are null, so a null
        // value is handed to the writer rather than skipped here.
        writer.beginObject()
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("TransactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("GpgMerchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("PageRedirectReplyUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.name("CurrencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("LanguageCode")
        stringAdapter.toJson(writer, value.language)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("TokenType")
        intAdapter.toJson(writer, value.token)
        writer.name("AccountId")
        nullableStringAdapter.toJson(writer, value.accountId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }
}
