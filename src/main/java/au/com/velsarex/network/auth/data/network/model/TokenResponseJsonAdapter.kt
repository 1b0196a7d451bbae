/*
 * Reads and writes TokenResponse as a JSON object with six snake_case keys through Moshi's
 * streaming API. fromJson walks the object once, storing each recognised key in a nullable local
 * and skipping any other key, then builds TokenResponse after endObject, so key order in the input
 * does not matter. One shared String adapter handles the five text fields and a Long adapter
 * handles expires_in. An explicit JSON null fails as soon as that key is read, while a missing key
 * fails only when the object is built; toJson emits the keys in the order of options.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token",
            "refresh_token",
            "id_token",
            "scope",
            "token_type",
            "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    /**
     * expires_in is read as a whole number into a Long; for example 3600 parses, while a
     * fractional value such as 3600.5 is rejected.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): TokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value, nested objects
            // included; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)

                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)

                2 -> idToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idToken", "id_token", reader)

                3 -> scope = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scope", "scope", reader)

                4 -> tokenType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenType", "token_type", reader)

                5 -> expiresIn = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each ?: throw is checked in parameter order, so the first absent key is the one
        // reported; for example, a body lacking both id_token and scope fails on id_token.
        return TokenResponse(
            accessToken = accessToken
                ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken
                ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            tokenType = tokenType
                ?: throw Util.missingProperty("tokenType", "token_type", reader),
            expiresIn = expiresIn
                ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }
}
