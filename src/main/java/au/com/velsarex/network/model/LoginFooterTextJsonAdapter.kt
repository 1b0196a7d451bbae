/*
 * Converts LoginFooterText to and from a JSON object with the keys "value" and "weight". Reading
 * walks the object's names once and hands each known value to a per-field adapter obtained from
 * the Moshi instance. The object is built only after the closing brace, so any key that is absent
 * leaves its field null. Writing emits both keys in a fixed order whatever their values.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import media.FontWeight

class LoginFooterTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginFooterText>() {
  /**
   * The indexes are what selectName returns below: 0 for "value", 1 for "weight" and -1 for any
   * other name.
   */
  private val options = JsonReader.Options.of("value", "weight")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "value")
  private val weightAdapter: JsonAdapter<FontWeight?> = moshi.adapter(FontWeight::class.java,
      emptySet(), "weight")

  override fun fromJson(reader: JsonReader): LoginFooterText? {
    reader.beginObject()
    var value_: String? = null
    var weight: FontWeight? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader)
        1 -> weight = weightAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginFooterText(
        value_,
        weight
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFooterText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("weight")
    weightAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoginFooterText)"
}
