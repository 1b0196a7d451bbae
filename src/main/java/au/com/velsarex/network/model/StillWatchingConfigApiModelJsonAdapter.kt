/*
 * Reads and writes StillWatchingConfigApiModel as a JSON object with four nullable keys. fromJson
 * matches each name against options by index, skips unknown keys and builds the model after the
 * object ends. toJson writes the four keys in the same order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StillWatchingConfigApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StillWatchingConfigApiModel>() {
  /**
   * The when arms in fromJson use these positions: 0 is iconUrl, 1 is timerSeconds, 2 is copy and
   * 3 is buttonLabel. Reordering this list without the arms mixes up the fields.
   */
  private val options = JsonReader.Options.of("iconUrl", "timerSeconds", "copy", "buttonLabel")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

  /**
   * The boxed Long type makes the adapter accept JSON null, so timerSeconds can stay null instead
   * of failing the parse.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timerSeconds")

  override fun fromJson(reader: JsonReader): StillWatchingConfigApiModel {
    var iconUrl: String? = null
    var timerSeconds: Long? = null
    var copy: String? = null
    var buttonLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iconUrl = stringAdapter.fromJson(reader)
        // A non-numeric value fails with JsonDataException, and a repeated key keeps the last
        // value read.
        1 -> timerSeconds = longAdapter.fromJson(reader)
        2 -> copy = stringAdapter.fromJson(reader)
        3 -> buttonLabel = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StillWatchingConfigApiModel(
        iconUrl = iconUrl,
        timerSeconds = timerSeconds,
        copy = copy,
        buttonLabel = buttonLabel
    )
  }

  override fun toJson(writer: JsonWriter, value_: StillWatchingConfigApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are omitted unless the writer serializes nulls, so a fully empty model writes
    // {}.
    writer.beginObject()
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("timerSeconds")
    longAdapter.toJson(writer, value_.timerSeconds)
    writer.name("copy")
    stringAdapter.toJson(writer, value_.copy)
    writer.name("buttonLabel")
    stringAdapter.toJson(writer, value_.buttonLabel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StillWatchingConfigApiModel)"
}
