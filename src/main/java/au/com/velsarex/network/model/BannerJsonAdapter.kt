/*
 * Reads and writes Banner as a JSON object with the keys imageUrl and link. Both fields are
 * nullable strings, so one string adapter serves both. Unmatched keys are skipped, and missing
 * ones stay null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
  private val options = JsonReader.Options.of("imageUrl", "link")

  /**
   * The "imageUrl" argument only labels errors, so the same adapter is reused for link.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): Banner {
    var imageUrl: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices 0 and 1 follow the order of the names in options, and a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader)
        1 -> link = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Banner(imageUrl = imageUrl, link = link)
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field is dropped from the output unless the writer is set to serialize nulls.
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Banner)"
}
