/*
 * Converts ContentPanelApiModel.InfoLine, a JSON object of three string keys (type, value and
 * startTime), using one shared String adapter. fromJson collects the listed keys in any order and
 * skips the rest. toJson writes all three back in a fixed order. startTime is kept as the raw
 * string and is never parsed.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_InfoLineJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentPanelApiModel.InfoLine>() {
  /**
   * Indexes 0 to 2 here correspond to the when-branches. For {"type":"x","extra":1}, "extra" gets
   * -1 and is skipped, leaving value and startTime null.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "startTime")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.InfoLine {
    var type: String? = null
    var value: String? = null
    var startTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
        }
        2 -> {
          startTime = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional and all three are String, so the constructor's parameter order
    // must stay type, value, startTime or the fields would be silently swapped.
    return ContentPanelApiModel.InfoLine(
        type,
        value,
        startTime
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.InfoLine?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("startTime")
    stringAdapter.toJson(writer, value.startTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.InfoLine").append(')')
  }
}
