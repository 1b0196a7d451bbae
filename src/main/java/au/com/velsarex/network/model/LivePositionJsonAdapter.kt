/*
 * Converts LivePosition to and from a JSON object with the keys "onLiveEdge", "liveResumePossible"
 * and "position". One nullable string adapter from Moshi decodes and encodes all three. fromJson
 * skips unknown keys and leaves missing ones null; toJson always writes the three keys in the same
 * order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LivePositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LivePosition>() {
    /**
     * The position in this list is the index selectName returns: 0, 1 and 2 map to the three
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onLiveEdge", "liveResumePossible", "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "onLiveEdge")

    /**
     * Example: {"position":"120","x":1} skips "x" and yields LivePosition(null, null, "120").
     */
    override fun fromJson(reader: JsonReader): LivePosition {
        var onLiveEdge: String? = null
        var liveResumePossible: String? = null
        var position: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> onLiveEdge = nullableStringAdapter.fromJson(reader)
                1 -> liveResumePossible = nullableStringAdapter.fromJson(reader)
                2 -> position = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LivePosition(
            onLiveEdge = onLiveEdge,
            liveResumePossible = liveResumePossible,
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, value: LivePosition?) {
        // A null value throws before beginObject, so nothing is written for it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onLiveEdge")
        nullableStringAdapter.toJson(writer, value.onLiveEdge)
        writer.name("liveResumePossible")
        nullableStringAdapter.toJson(writer, value.liveResumePossible)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LivePosition)"
}
