package au.com.velsarex.network.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * Branch numbers in fromJson follow this name order: 0 is name, 1 is streamLimit. Keep them in
     * step when editing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "streamLimit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "streamLimit")

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

    override fun fromJson(reader: JsonReader): Subscription {
        // A key that never appears leaves its local null, so an empty object yields
        // Subscription(null, null).
        var name: String? = null
        var streamLimit: Int? = null

        reader.c()
        while (reader.q()) {
            when (reader.U(options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> streamLimit = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.o()
        return Subscription(
            name = name,
            streamLimit = streamLimit
        )
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        // Null values are rejected here. Callers that must write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.c()
        writer.r("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.r("streamLimit")
        nullableIntAdapter.toJson(writer, value.streamLimit)
        writer.p()
    }
}
