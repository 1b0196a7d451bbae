/*
 * Converts LoginTitleLine to and from a JSON object with "size" and "value" keys. The size is
 * delegated to whatever adapter the Moshi instance supplies for FontSize, and the text to a string
 * adapter. Names not in the options list are skipped along with their values, so extra keys in the
 * payload are ignored.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import media.FontSize

class LoginTitleLineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginTitleLine>() {
  private val options = JsonReader.Options.of("size", "value")
  private val sizeAdapter: JsonAdapter<FontSize?> = moshi.adapter(FontSize::class.java,
      emptySet(), "size")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): LoginTitleLine? {
    reader.beginObject()
    var size: FontSize? = null
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> size = sizeAdapter.fromJson(reader)
        1 -> value_ = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginTitleLine(
        size,
        value_
    )
  }

  /**
   * Writing always emits "size" before "value", and each property is passed to its adapter even
   * when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: LoginTitleLine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoginTitleLine)"
}
