/*
 * Maps a JSON object holding is4kSupported to PlaybackCapabilities and back, and requires the flag
 * to be present and non-null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class PlaybackCapabilitiesJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackCapabilities>() {

    /**
     * Only this JSON name is recognised; the Kotlin property name isUHDSupported never appears in
     * the JSON itself.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is4kSupported")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isUHDSupported")

    override fun fromJson(reader: JsonReader): PlaybackCapabilities {
        // The local is a nullable Boolean so that, after the loop, an absent key can be told apart
        // from a real false.
        var isUHDSupported: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages give the Kotlin name first and the JSON name second, so a null
                // value reports both isUHDSupported and is4kSupported.
                0 -> isUHDSupported = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isUHDSupported", "is4kSupported", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an empty object, or one holding only an unknown name, reaches this point
        // with the local still null and throws a missing-property error.
        return PlaybackCapabilities(
            isUHDSupported = isUHDSupported ?: throw Util.missingProperty("isUHDSupported", "is4kSupported", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaybackCapabilities?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("is4kSupported")
        booleanAdapter.toJson(writer, value.isUHDSupported)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("PlaybackCapabilities")
        append(')')
    }
}
