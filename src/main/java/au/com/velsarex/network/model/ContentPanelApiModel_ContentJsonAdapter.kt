/*
 * Converts ContentPanelApiModel.Content to and from a JSON object with the keys links, contentType
 * and data. fromJson reads the object once and hands each known key's value to the matching field
 * adapter taken from the Moshi instance passed to the constructor. It then builds Content from
 * what it found. toJson writes the three keys back in that fixed order through the same adapters.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPanelApiModel.Content>() {
  /**
   * selectName returns a key's index in this list, so the when-branches in fromJson rely on this
   * order: links is 0, contentType is 1 and data is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("links", "contentType", "data")

  private val linksAdapter: JsonAdapter<ContentPanelApiModel.Links?> =
      moshi.adapter<ContentPanelApiModel.Links?>(ContentPanelApiModel.Links::class.java, emptySet(),
      "links")

  private val contentTypeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "contentType")

  private val dataAdapter: JsonAdapter<ContentPanelApiModel.Data?> =
      moshi.adapter<ContentPanelApiModel.Data?>(ContentPanelApiModel.Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.Content {
    // Keys missing from the input leave these at null. A repeated key overwrites the earlier
    // value, so two contentType entries "a" then "b" yield "b".
    var links: ContentPanelApiModel.Links? = null
    var contentType: String? = null
    var data: ContentPanelApiModel.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          links = linksAdapter.fromJson(reader)
        }
        1 -> {
          contentType = contentTypeAdapter.fromJson(reader)
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentPanelApiModel.Content(
        links,
        contentType,
        data
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value.links)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value.contentType)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.Content").append(')')
  }
}
