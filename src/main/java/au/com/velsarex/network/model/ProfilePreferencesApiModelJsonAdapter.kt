/*
 * Converts ProfilePreferencesApiModel to and from a JSON object with the keys channels and
 * categories. Each list is handled by a Moshi list adapter that is built once in the constructor.
 * Reading collects the two lists in any key order, ignores other keys and builds the model at the
 * end. Writing emits both keys in a fixed order. Neither key is required: an absent key or a JSON
 * null leaves that list null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfilePreferencesApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfilePreferencesApiModel>() {

    /**
     * selectName returns positions in this list, 0 for channels and 1 for categories, so the when
     * branches below must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels", "categories")

    private val nullableListOfPreferencesChannelsAdapter: JsonAdapter<List<PreferencesChannels>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PreferencesChannels::class.java), emptySet(),
            "channels"
        )

    private val nullableListOfPreferencesCategoriesAdapter: JsonAdapter<List<PreferencesCategories>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PreferencesCategories::class.java), emptySet(),
            "categories"
        )

    public override fun fromJson(reader: JsonReader): ProfilePreferencesApiModel {
        var channels: List<PreferencesChannels>? = null
        var categories: List<PreferencesCategories>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> channels = nullableListOfPreferencesChannelsAdapter.fromJson(reader)
                1 -> categories = nullableListOfPreferencesCategoriesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfilePreferencesApiModel(channels, categories)
    }

    public override fun toJson(writer: JsonWriter, value_: ProfilePreferencesApiModel?) {
        // A null model is refused here rather than written as JSON null; callers that need null
        // output go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        nullableListOfPreferencesChannelsAdapter.toJson(writer, value_.channels)
        writer.name("categories")
        nullableListOfPreferencesCategoriesAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProfilePreferencesApiModel").append(')')
    }
}
