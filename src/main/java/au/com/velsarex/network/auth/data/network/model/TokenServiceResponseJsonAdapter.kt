/*
 * Converts token service JSON objects to and from TokenServiceResponse using Moshi's streaming
 * reader and writer. fromJson walks the object's names and matches each against options by index.
 * It reads every value through one shared String adapter and builds the response only after the
 * closing brace, throwing if any of the three fields is absent or null. toJson writes the same
 * three JSON names in a fixed order.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TokenServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenServiceResponse>() {

    /**
     * Names are matched by position: indexes 0, 1 and 2 feed the matching when branches in
     * fromJson, so reordering this list means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "scope", "token_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )

    override fun fromJson(reader: JsonReader): TokenServiceResponse {
        reader.beginObject()
        var accessToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        while (reader.hasNext()) {
            // A name seen twice overwrites the earlier value. An explicit JSON null throws at once
            // instead of reaching the missing-property checks below.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "accessToken",
                    "access_token", reader
                )
                1 -> scope =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("scope", "scope", reader)
                2 -> tokenType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tokenType",
                    "token_type",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required: e.g. {"access_token":"a","scope":"s"} is read to the end but
        // then fails here on token_type.
        return TokenServiceResponse(
            accessToken = accessToken ?: throw missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
            scope = scope ?: throw missingProperty("scope", "scope", reader),
            tokenType = tokenType ?: throw missingProperty(
                "tokenType",
                "token_type",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("TokenServiceResponse")
        append(')')
    }
}
