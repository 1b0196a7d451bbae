/*
 * Reads a JSON object with "type" and "value" keys into a ContentPanelApiModel.ClassificationItem,
 * and writes it back with the same keys in the same order. fromJson walks the object once,
 * matching each name against options and passing the value to a single shared string adapter.
 * toJson rejects a null item and then emits both properties.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentPanelApiModel_ClassificationItemJsonAdapter(moshi: Moshi) :

JsonAdapter<ContentPanelApiModel.ClassificationItem>() {

    /**
     * Positions fix the selectName results: "type" is 0 and "value" is 1, so reordering these
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")


    override fun fromJson(reader: JsonReader): ContentPanelApiModel.ClassificationItem {
        var type: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentPanelApiModel.ClassificationItem(
            type = type,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.ClassificationItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ContentPanelApiModel.ClassificationItem").append(')')
    }
}
