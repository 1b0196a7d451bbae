/*
 * Converts Session to and from a JSON object with required intent and startPos keys. Reading
 * accepts keys in any order, skips unknown ones and keeps the last value of a repeated key. Absent
 * keys are reported only after the object is closed. Writing emits both keys in a fixed order and
 * refuses a null Session.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {

    private val options: JsonReader.Options = JsonReader.Options.of("intent", "startPos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "intent")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "startPos")

    public override fun fromJson(reader: JsonReader): Session {
        var intent: String? = null
        // Boxed so that null can mean the key has not been seen yet, which the check after
        // endObject relies on.
        var startPos: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> intent = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("intent",
                        "intent", reader)
                // A JSON null for either key fails here rather than reaching the missing-property
                // checks.
                1 -> startPos = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("startPos",
                        "startPos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (intent == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("intent", "intent", reader)
        }
        // Example: {"intent":"x"} passes the intent check and fails here on startPos.
        if (startPos == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("startPos", "startPos", reader)
        }
        return Session(
                intent = intent,
                startPos = startPos
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intent")
        stringAdapter.toJson(writer, value_.intent)
        writer.name("startPos")
        longAdapter.toJson(writer, value_.startPos)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Session").append(')')
    }
}
