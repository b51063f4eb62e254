/*
 * Reads and writes CreateTokenResponse JSON through Moshi's streaming reader and writer. fromJson
 * walks the object once and matches each key against the options table by index, collecting values
 * into local variables. After the object closes, it checks the three required fields and builds
 * the response. toJson writes all seven keys in a fixed order. The delegate adapters are fetched
 * from Moshi once, at construction.
 */
package com.belrimex.sca_library.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTokenResponse>() {
    /**
     * The key order here fixes the indices 0 to 6 that fromJson's when branches depend on, so
     * reordering one list without the other would mix up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Token", "EncodedMerchantId",
	    "StatusCode", "ServiceCode", "ScreenMessage", "Message", "MoreInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	    "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
	    emptySet(), "statusCode")

    /**
     * This adapter uses the boxed Int type so that ServiceCode can stay null, unlike the primitive
     * adapter used for the required StatusCode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
	    emptySet(), "serviceCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	    emptySet(), "screenMessage")

    /**
     * The capacity of 41 is only a size hint, and the result reads
     * GeneratedJsonAdapter(CreateTokenResponse).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CreateTokenResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CreateTokenResponse {
        var token: String? = null
        var merchantId: String? = null
        var statusCode: Int? = null
        var serviceCode: Int? = null
        var screenMessage: String? = null
        var message: String? = null
        var moreInfo: String? = null
        reader.beginObject() 
        while (reader.hasNext()) { 
            // selectName returns the key's position in options, or -1 for an unlisted key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here at once, whereas an
                    // absent key is detected only after the loop.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "Token", reader)                }
                1 -> {
                    merchantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId",
                            "EncodedMerchantId", reader)                }
                2 -> {
                    statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "StatusCode", reader)                }
                3 -> {
                    serviceCode = nullableIntAdapter.fromJson(reader)              }
                4 -> {
                    screenMessage = nullableStringAdapter.fromJson(reader)              }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)              }
                6 -> {
                    moreInfo = nullableStringAdapter.fromJson(reader)              }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the object. For example, a
        // body of {"StatusCode":0} fails first on token/Token, because token is checked first.
        return CreateTokenResponse(
            token = token ?: throw Util.missingProperty("token", "Token", reader),
            merchantId = merchantId ?: throw Util.missingProperty("merchantId",
	            "EncodedMerchantId", reader),
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "StatusCode",
	            reader),
            serviceCode = serviceCode,
            screenMessage = screenMessage,
            message = message,
            moreInfo = moreInfo
        )
    }

    /**
     * Optional fields are passed to the nullable adapters even when they are null, and the
     * writer's serializeNulls setting decides whether such a key is emitted.
     */
    override fun toJson(writer: JsonWriter, response: CreateTokenResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Token")
        stringAdapter.toJson(writer, response.token)
        writer.name("EncodedMerchantId")
        stringAdapter.toJson(writer, response.merchantId)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.statusCode)
        writer.name("ServiceCode")
        nullableIntAdapter.toJson(writer, response.serviceCode)
        writer.name("ScreenMessage")
        nullableStringAdapter.toJson(writer, response.screenMessage)
        writer.name("Message")
        nullableStringAdapter.toJson(writer, response.message)
        writer.name("MoreInfo")
        nullableStringAdapter.toJson(writer, response.moreInfo)
        writer.endObject()
    }
}
