/*
 * Converts between ContentPanelApiModel.ColourThemes and a JSON object holding "main" and
 * "gradient" strings. One string adapter serves both keys, and any other key is skipped. fromJson
 * collects both values before building the object; toJson writes the two names back in option
 * order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentPanelApiModel_ColourThemesJsonAdapter(moshi: Moshi) : 

JsonAdapter<ContentPanelApiModel.ColourThemes>() {

  private val options: JsonReader.Options = JsonReader.Options.of("main", "gradient")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "main")


  override fun fromJson(reader: JsonReader): ContentPanelApiModel.ColourThemes {
    var main: String? = null
    var gradient: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "main", 1 for "gradient" and -1 for anything else; a key sent twice
      // keeps its later value.
      when (reader.selectName(options)) {
        0 -> main = stringAdapter.fromJson(reader)
        1 -> gradient = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentPanelApiModel.ColourThemes(
        main = main,
        gradient = gradient
    )
  }

  /**
   * Throws on a null argument instead of writing JSON null; callers that need null output wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.ColourThemes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    stringAdapter.toJson(writer, value_.main)

    writer.name("gradient")
    stringAdapter.toJson(writer, value_.gradient)

    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.ColourThemes").append(')')
  }
}
