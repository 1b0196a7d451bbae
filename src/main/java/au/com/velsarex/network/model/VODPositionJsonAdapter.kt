package au.com.velsarex.network.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

class VODPositionJsonAdapter(moshi: Moshi) : JsonAdapter<VODPosition>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is position, 1 is duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "duration")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "position")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "duration")

    override fun toString(): String = "GeneratedJsonAdapter(VODPosition)"

    override fun fromJson(reader: JsonReader): VODPosition {
        var position: String? = null
        // Keys that never appear stay null, so an empty object yields VODPosition(null, null).
        var duration: Float? = null

        reader.c()
        while (reader.q()) {
            when (reader.U(options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }

                0 -> position = nullableStringAdapter.fromJson(reader)
                1 -> duration = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.o()
        return VODPosition(
            position = position,
            duration = duration
        )
    }

    override fun toJson(writer: JsonWriter, value: VODPosition?) {
        // Null values are rejected. Wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options.
        writer.c()
        writer.r("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.r("duration")
        nullableFloatAdapter.toJson(writer, value.duration)
        writer.p()
    }
}
