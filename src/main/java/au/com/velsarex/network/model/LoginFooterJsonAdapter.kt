/*
 * Converts LoginFooter to and from a JSON object whose only key is "text", which holds an array of
 * LoginFooterText. The list adapter is obtained from Moshi for the parameterized type
 * List<LoginFooterText>, so each element is decoded by the adapter Moshi has for LoginFooterText.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginFooterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginFooter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableListOfLoginFooterTextAdapter: JsonAdapter<List<LoginFooterText>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LoginFooterText::class.java), emptySet(), "text")

    override fun fromJson(reader: JsonReader): LoginFooter {
        var text: List<LoginFooterText>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A missing key and "text": null both leave text null, while [] gives an empty
                // list.
                0 -> text = nullableListOfLoginFooterTextAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LoginFooter(text)
    }

    override fun toJson(writer: JsonWriter, value: LoginFooter?) {
        // A null footer is rejected before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableListOfLoginFooterTextAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginFooter)"
}
