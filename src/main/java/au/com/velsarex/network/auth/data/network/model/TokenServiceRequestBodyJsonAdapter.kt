/*
 * Converts TokenServiceRequestBody to and from a JSON object with client_id and scope using
 * Moshi's streaming API. fromJson gathers both keys in any order, skips unknown ones, and rejects
 * null or missing values. toJson writes client_id first, then scope.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenServiceRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenServiceRequestBody>() {

    /**
     * Index 0 is client_id and 1 is scope, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "scope")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): TokenServiceRequestBody {
        var clientId: String? = null
        var scope: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"scope":"a","extra":1,"client_id":"b"}, scope is set first, extra is
            // skipped with its value, then client_id is set.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "client_id", reader)

                1 -> scope = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scope", "scope", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenServiceRequestBody(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenServiceRequestBody?) {
        // Null is refused here; callers that need to write null should use nullSafe() on this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TokenServiceRequestBody").append(')')
    }
}
