/*
 * Converts DecryptTokenRequest to and from JSON with Moshi's streaming API. Because every field is
 * nullable, fromJson never rejects a missing or null key: it skips unknown names, keeps the last
 * value of any repeated key, and builds the object from whatever it found.
 */
package com.belrimex.sca_library.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DecryptTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DecryptTokenRequest>() {

    /**
     * The index of each name here is the case number used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Token", "GpgMerchantId", "TokenType")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "token")

    /**
     * The boxed Int type lets a JSON null become a null tokenType.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "tokenType")

    override fun toString(): String {
        // The capacity of 41 matches the output length: 21 for the prefix, 19 for the class name
        // and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DecryptTokenRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DecryptTokenRequest {
        reader.beginObject()

        var token: String? = null
        var merchantId: String? = null
        var tokenType: Int? = null

        while (reader.hasNext()) {
            // A -1 result marks an unknown key, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> token = nullableStringAdapter.fromJson(reader)

                1 -> merchantId = nullableStringAdapter.fromJson(reader)

                2 -> tokenType = nullableIntAdapter.fromJson(reader)

            }
        }
        reader.endObject()

        // Keys that never appeared leave their locals as null, so an empty JSON object yields an
        // instance with all three fields null.
        return DecryptTokenRequest(
            token = token
            , merchantId = merchantId
            , tokenType = tokenType)
    }

    override fun toJson(writer: JsonWriter, value: DecryptTokenRequest?) {
        // A null top-level value needs the nullSafe wrapper; here it is rejected.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("GpgMerchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("TokenType")
        nullableIntAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
