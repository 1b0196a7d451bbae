/*
 * Converts VODPosition to and from a JSON object with the keys position and duration. fromJson
 * maps each matched key by its options index and skips unknown keys. It leaves absent or null
 * values as null. toJson always writes both keys, with null where a field is null, and refuses a
 * null VODPosition.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VODPositionJsonAdapter(moshi: Moshi) : JsonAdapter<VODPosition>() {
    /**
     * The order here fixes the indices that the when in fromJson uses: 0 is position and 1 is
     * duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "duration")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "position")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "duration")

    override fun toString(): String = "GeneratedJsonAdapter(VODPosition)"

    override fun fromJson(reader: JsonReader): VODPosition {
        var position: String? = null
        var duration: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> position = nullableStringAdapter.fromJson(reader)
                // If a key appears twice, the later value replaces the earlier one, so the last
                // occurrence wins.
                1 -> duration = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VODPosition(
            position = position,
            duration = duration
        )
    }

    override fun toJson(writer: JsonWriter, value: VODPosition?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.name("duration")
        nullableFloatAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
