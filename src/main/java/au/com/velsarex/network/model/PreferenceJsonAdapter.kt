/*
 * Converts a Preference to and from a JSON object with three keys, forceAds, trackKeys and
 * resolution, all required and non-null. fromJson reads the keys in any order into local nullable
 * slots and builds the Preference only after the closing brace, so a missing key is reported only
 * once the whole object has been consumed. Both Boolean fields share one adapter, and toJson
 * writes the three keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.cast.model.ClassRequestSupport

class PreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<Preference>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 is forceAds, 1 is trackKeys and 2
     * is resolution, so reordering this list without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forceAds", "trackKeys", "resolution")
    /**
     * Requested with the primitive boolean type and reused for both forceAds and trackKeys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        ClassRequestSupport.request<Boolean>(moshi, java.lang.Boolean.TYPE, "forceAds", "adapter(...)")
    private val stringAdapter: JsonAdapter<String> =
        ClassRequestSupport.request<String>(moshi, String::class.java, "resolution", "adapter(...)")
    override fun fromJson(reader: JsonReader): Preference {
        reader.beginObject()
        var forceAds: Boolean? = null
        var trackKeys: Boolean? = null
        var resolution: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, and an absent key is caught after the
                // loop; a repeated key overwrites the earlier value.
                0 -> {
                    forceAds = booleanAdapter.fromJson(reader)
                    if (forceAds == null) throw Util.unexpectedNull("forceAds",
                                                                    "forceAds",
                                                                    reader)
                }

                1 -> {
                    trackKeys = booleanAdapter.fromJson(reader)
                    if (trackKeys == null) throw Util.unexpectedNull("trackKeys",
                                                                     "trackKeys",
                                                                     reader)
                }

                2 -> {
                    resolution = stringAdapter.fromJson(reader)
                    if (resolution == null) throw Util.unexpectedNull("resolution",
                                                                      "resolution",
                                                                      reader)
                }

                -1 -> {
                    // selectName returns -1 for a key outside options without consuming it, so the
                    // name and then its value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"forceAds":true,"resolution":"hd"} reaches here with trackKeys still null
        // and throws a missing-property error naming trackKeys.
        return Preference(
            forceAds ?: throw Util.missingProperty("forceAds", "forceAds", reader),
            trackKeys ?: throw Util.missingProperty("trackKeys", "trackKeys", reader),
            resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Preference?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forceAds")
        booleanAdapter.toJson(writer, value.forceAds)
        writer.name("trackKeys")
        booleanAdapter.toJson(writer, value.trackKeys)
        writer.name("resolution")
        stringAdapter.toJson(writer, value.resolution)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Preference)"
}
