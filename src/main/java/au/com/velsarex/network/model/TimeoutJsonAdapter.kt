/*
 * Converts Timeout to and from a JSON object whose four keys are all required. fromJson reads
 * values into nullable locals while it scans the keys and skips unknown ones. It throws at once if
 * a known key holds JSON null, and after the object closes it throws if any key never appeared.
 * toJson writes all four keys in the same order as options and refuses a null Timeout.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Timeout>() {
    /**
     * The positions here drive the when in fromJson: 0 is inSeconds, 1 is heading, 2 is text and 3
     * is ctaTryAgain.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("inSeconds", "heading", "text", "ctaTryAgain")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "inSeconds")

    /**
     * This one non-null string adapter serves heading, text and ctaTryAgain.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "heading")

    override fun toString(): String = "GeneratedJsonAdapter(Timeout)"

    override fun fromJson(reader: JsonReader): Timeout {
        // The locals start as null, so a null after the loop can only mean the key was absent,
        // because a JSON null already threw inside the loop.
        var inSeconds: Int? = null
        var heading: String? = null
        var text: String? = null
        var ctaTryAgain: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> inSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inSeconds", "inSeconds", reader)
                1 -> heading = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heading", "heading", reader)
                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> ctaTryAgain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ctaTryAgain", "ctaTryAgain", reader)
            }
        }
        reader.endObject()
        // For example, {"inSeconds":30,"heading":"h","text":"t"} reaches this point with
        // ctaTryAgain still null, so it fails with a missing-property error.
        return Timeout(
            inSeconds = inSeconds ?: throw Util.missingProperty("inSeconds", "inSeconds", reader),
            heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            ctaTryAgain = ctaTryAgain ?: throw Util.missingProperty("ctaTryAgain", "ctaTryAgain", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Timeout?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("inSeconds")
        intAdapter.toJson(writer, value.inSeconds)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("ctaTryAgain")
        stringAdapter.toJson(writer, value.ctaTryAgain)
        writer.endObject()
    }
}
