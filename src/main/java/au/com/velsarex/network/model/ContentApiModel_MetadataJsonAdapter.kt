/*
 * Reads and writes ContentApiModel.Metadata as a JSON object with seven keys: six strings, read
 * through one shared String adapter, and "info", read through a JSONObject adapter that the given
 * Moshi instance supplies. fromJson fills one local per recognised key, skips unknown keys with
 * their values, and builds Metadata with null for any absent key; a repeated key keeps its last
 * value. toJson rejects null and writes all seven keys in options order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * Metadata 序列化/反序列化
 */
class ContentApiModel_MetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentApiModel.Metadata>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "socialImage",
        "socialDescription",
        "socialTitle",
        "pageDescription",
        "pageTitle",
        "canonicalUrl",
        "info"
    )

    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "socialImage")

    /**
     * The adapter is fetched when this class is constructed, so a Moshi instance that cannot
     * supply one for JSONObject fails here rather than during parsing.
     */
    val infoAdapter =
        moshi.adapter<JSONObject>(JSONObject::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): ContentApiModel.Metadata {
        var socialImage: String? = null
        var socialDescription: String? = null
        var socialTitle: String? = null
        var pageDescription: String? = null
        var pageTitle: String? = null
        var canonicalUrl: String? = null
        var info: JSONObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow options: 0 to 5 are the string keys in their listed order,
            // and 6 is "info".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> socialImage = stringAdapter.fromJson(reader)
                1 -> socialDescription = stringAdapter.fromJson(reader)
                2 -> socialTitle = stringAdapter.fromJson(reader)
                3 -> pageDescription = stringAdapter.fromJson(reader)
                4 -> pageTitle = stringAdapter.fromJson(reader)
                5 -> canonicalUrl = stringAdapter.fromJson(reader)
                6 -> info = infoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContentApiModel.Metadata(
            socialImage = socialImage,
            socialDescription = socialDescription,
            socialTitle = socialTitle,
            pageDescription = pageDescription,
            pageTitle = pageTitle,
            canonicalUrl = canonicalUrl,
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentApiModel.Metadata?) {
        // Null is rejected instead of being written as JSON null; the message names nullSafe() as
        // the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("socialImage")
        stringAdapter.toJson(writer, value.socialImage)
        writer.name("socialDescription")
        stringAdapter.toJson(writer, value.socialDescription)
        writer.name("socialTitle")
        stringAdapter.toJson(writer, value.socialTitle)
        writer.name("pageDescription")
        stringAdapter.toJson(writer, value.pageDescription)
        writer.name("pageTitle")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("canonicalUrl")
        stringAdapter.toJson(writer, value.canonicalUrl)
        // info is written last, through the same JSONObject adapter that reads it.
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentApiModel.Metadata)"
    }
}
