/*
 * Reads and writes Images as JSON with Moshi. Only the tile key is read and any other key is
 * skipped. Because tile has no default, a missing key leaves it null, and the constructor is
 * called directly with no bitmask.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tile")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Images)"
    }

    override fun fromJson(reader: JsonReader): Images {
        reader.beginObject()

        var tile: String? = null

        while (reader.hasNext()) {
            // With a single option, selectName can only return -1 or 0, so no else branch is
            // needed. A repeated tile key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tile = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return Images(
            tile = tile
        )
    }

    override fun toJson(writer: JsonWriter, value: Images?) {
        // A null Images must be handled by wrapping the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tile")
        stringAdapter.toJson(writer, value.tile)
        writer.endObject()
    }
}
