/*
 * Reads and writes ContentApiModel as a JSON object with the keys "meta" and "panels", passing
 * each value to an adapter that the given Moshi instance supplies. One adapter handles Metadata
 * and the other a List of ContentPanelApiModel. fromJson leaves a property null when its key is
 * absent and skips any other key, while toJson always writes both keys.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ContentApiModel 序列化/反序列化
 */
class ContentApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContentApiModel>() {

    val options: JsonReader.Options = JsonReader.Options.of("meta", "panels")

    val metadataAdapter = moshi.adapter<ContentApiModel.Metadata>(
        ContentApiModel.Metadata::class.java,
        emptySet(), "meta"
    )

    /**
     * MutableList::class.java is java.util.List, so the requested type is
     * List<ContentPanelApiModel>, and each element goes through whatever adapter Moshi holds for
     * ContentPanelApiModel.
     */
    val panelsAdapter = moshi.adapter<List<ContentPanelApiModel>>(
        Types.newParameterizedType(
            MutableList::class.java,
            ContentPanelApiModel::class.java
        ), emptySet(), "panels"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentApiModel)"
    }

    override fun fromJson(reader: JsonReader): ContentApiModel {
        var meta: ContentApiModel.Metadata? = null
        var panels: List<ContentPanelApiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "meta" and 1 is "panels", matching options; -1 marks an unknown key,
            // which is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> meta = metadataAdapter.fromJson(reader)
                1 -> panels = panelsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ContentApiModel(
            meta = meta,
            panels = panels
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentApiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        metadataAdapter.toJson(writer, value.meta)
        writer.name("panels")
        panelsAdapter.toJson(writer, value.panels)
        writer.endObject()
    }
}
