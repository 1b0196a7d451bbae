/*
 * Converts ContentPanelApiModel.Line, a JSON object of two string keys named value and size. A
 * single String adapter reads and writes both. Unknown keys are skipped, and absent keys become
 * null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_LineJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPanelApiModel.Line>() {
  /**
   * Because selectName matches keys by name, {"size":"L","value":"v"} still fills both fields even
   * though the keys arrive in the opposite order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "size")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.Line {
    var value: String? = null
    var size: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = stringAdapter.fromJson(reader)
        }
        1 -> {
          size = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both arguments are positional Strings, so swapping the constructor's parameters would
    // silently exchange value and size.
    return ContentPanelApiModel.Line(
        value,
        size
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Line?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("size")
    stringAdapter.toJson(writer, value.size)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.Line").append(')')
  }
}
