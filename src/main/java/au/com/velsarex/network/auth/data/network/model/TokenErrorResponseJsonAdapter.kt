/*
 * Converts a JSON error object with the keys error and error_description to and from
 * TokenErrorResponse using Moshi's streaming reader and writer. fromJson stores each known key in
 * a nullable local and skips any other key. It builds the object only after endObject, so keys may
 * come in any order. Both values must be present and non-null strings, and toJson writes them back
 * in a fixed order.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenErrorResponse>() {

    /**
     * Names are matched by position: index 0 is error and 1 is error_description, matching the
     * when branches below, so reordering one means reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "error")

    override fun fromJson(reader: JsonReader): TokenErrorResponse {
        var error: String? = null
        var errorDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. A repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)

                1 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorDescription",
                        "error_description",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            errorDescription = errorDescription
                ?: throw Util.missingProperty("errorDescription",
                    "error_description",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TokenErrorResponse").append(')')
    }
}
