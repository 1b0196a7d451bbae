/*
 * Converts RateLimit to and from a JSON object whose three string keys are all required and
 * non-null. Reading fills local nullable holders in any key order and skips unknown keys. After
 * the object closes, it checks each holder, so the exception names the first missing property in
 * declaration order. Writing emits all three keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RateLimitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RateLimit>() {

    private val options: JsonReader.Options = JsonReader.Options.of("heading", "text", "ctaOkay")

    /**
     * One adapter serves all three keys, since they share the type String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "heading")

    public override fun fromJson(reader: JsonReader): RateLimit {
        var heading: String? = null
        var text: String? = null
        var ctaOkay: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails at once through unexpectedNull, naming the
                // key, instead of being treated as missing.
                0 -> heading = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("heading",
                        "heading", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("text",
                        "text", reader)
                2 -> ctaOkay = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ctaOkay",
                        "ctaOkay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed; for example, an object holding only text and ctaOkay fails on
        // heading.
        if (heading == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("heading", "heading", reader)
        }
        if (text == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("text", "text", reader)
        }
        if (ctaOkay == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("ctaOkay", "ctaOkay", reader)
        }
        return RateLimit(
                heading = heading,
                text = text,
                ctaOkay = ctaOkay
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RateLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("ctaOkay")
        stringAdapter.toJson(writer, value_.ctaOkay)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RateLimit").append(')')
    }
}
