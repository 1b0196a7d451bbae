/*
 * Reads and writes Avatar as a JSON object with the keys id and url. fromJson loops over the
 * object, matching each name against the prepared options, and builds the Avatar once the object
 * ends. toJson writes both keys through the same adapters.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Avatar>() {
  private val options = JsonReader.Options.of("id", "url")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): Avatar {
    var id: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 without consuming the name. A
      // repeated key overwrites the earlier value, and an absent key leaves null.
      when (reader.selectName(options)) {
        // The boxed Int adapter accepts JSON null and fails with JsonDataException on a
        // non-numeric value.
        0 -> id = intAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Avatar(id = id, url = url)
  }

  override fun toJson(writer: JsonWriter, value_: Avatar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null id or url is omitted from the output unless the writer serializes nulls.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Avatar)"
}
