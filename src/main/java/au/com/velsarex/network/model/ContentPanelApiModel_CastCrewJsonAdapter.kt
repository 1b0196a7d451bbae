/*
 * Turns a JSON object with "name" and "value" keys into a ContentPanelApiModel.CastCrew, and
 * writes one back with the same two keys. One shared string adapter reads and writes both
 * properties, and any other key is skipped.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentPanelApiModel_CastCrewJsonAdapter(moshi: Moshi) : 

JsonAdapter<ContentPanelApiModel.CastCrew>() {

  /**
   * The position of each name is what selectName returns: 0 for "name" and 1 for "value". These
   * positions match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")


  override fun fromJson(reader: JsonReader): ContentPanelApiModel.CastCrew {
    var name: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, and a key sent twice keeps the last
    // value read.
    return ContentPanelApiModel.CastCrew(
        name = name,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.CastCrew?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("value")
    stringAdapter.toJson(writer, value_.value)

    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.CastCrew").append(')')
  }
}
