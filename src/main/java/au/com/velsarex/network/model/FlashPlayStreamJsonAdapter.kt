/*
 * Reads and writes FlashPlayStream as a JSON object with seven keys. fromJson walks the object
 * once and matches each key against a prebuilt option list. It decodes each value with the adapter
 * for that field's type and skips unknown keys; fields whose keys never appear stay null. toJson
 * writes all seven keys back in declaration order. Three adapters built from Moshi in the
 * constructor serve every field: one shared by the five string fields, one for the integer bitrate
 * and one for the nested manifest.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlashPlayStreamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlashPlayStream>() {
    /**
     * selectName returns the index in this list, and the when in fromJson maps that index to a
     * field, so reordering these names means reordering the branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "bitrate", "mediaFormat", "manifest", "provider", "mimeType", "urlProfile")

    /**
     * Shared by id, mediaFormat, provider, mimeType and urlProfile.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "bitrate")

    private val nullablePlayManifestAdapter: JsonAdapter<PlayManifest?> = moshi.adapter(
            PlayManifest::class.java, emptySet(), "manifest")

    override fun fromJson(reader: JsonReader): FlashPlayStream {
        var id: String? = null
        var bitrate: Int? = null
        var mediaFormat: String? = null
        var manifest: PlayManifest? = null
        var provider: String? = null
        var mimeType: String? = null
        var urlProfile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> bitrate = nullableIntAdapter.fromJson(reader)
                2 -> mediaFormat = stringAdapter.fromJson(reader)
                3 -> manifest = nullablePlayManifestAdapter.fromJson(reader)
                4 -> provider = stringAdapter.fromJson(reader)
                5 -> mimeType = stringAdapter.fromJson(reader)
                6 -> urlProfile = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No default handling is needed, because every property is passed explicitly, with null
        // for any key that was missing.
        return FlashPlayStream(
            id = id,
            bitrate = bitrate,
            mediaFormat = mediaFormat,
            manifest = manifest,
            provider = provider,
            mimeType = mimeType,
            urlProfile = urlProfile
        )
    }

    override fun toJson(writer: JsonWriter, value: FlashPlayStream?) {
        // A null stream is rejected before beginObject, so nothing is written to the writer for
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("bitrate")
        nullableIntAdapter.toJson(writer, value.bitrate)
        writer.name("mediaFormat")
        stringAdapter.toJson(writer, value.mediaFormat)
        writer.name("manifest")
        nullablePlayManifestAdapter.toJson(writer, value.manifest)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("mimeType")
        stringAdapter.toJson(writer, value.mimeType)
        writer.name("urlProfile")
        stringAdapter.toJson(writer, value.urlProfile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlashPlayStream)"
}
