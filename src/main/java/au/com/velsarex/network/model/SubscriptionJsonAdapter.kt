/*
 * Converts Subscription to and from a JSON object with the keys name and streamLimit. fromJson
 * walks the keys and matches each by its index in options to pick a field adapter. It skips
 * unknown keys and leaves absent or null values as null. toJson always writes both keys, with null
 * where a field is null, and refuses a null Subscription.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * The order here sets the indices that the when in fromJson uses: 0 is name and 1 is
     * streamLimit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "streamLimit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "streamLimit")

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

    override fun fromJson(reader: JsonReader): Subscription {
        var name: String? = null
        var streamLimit: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The value must be skipped too, or the next hasNext and selectName would land
                    // on this value instead of the next key.
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                // If a key appears twice, the later value overwrites the earlier one.
                1 -> streamLimit = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Subscription(
            name = name,
            streamLimit = streamLimit
        )
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("streamLimit")
        nullableIntAdapter.toJson(writer, value.streamLimit)
        writer.endObject()
    }
}
