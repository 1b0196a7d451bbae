/*
 * Reads and writes Marker as a JSON object with "title", "type", "startTime" and "endTime". Two
 * adapters cover all four fields: one for strings and one for boxed floats, each reused for both
 * of its keys. Only constructor properties are handled, so the isRecap, isIntroTitles and
 * isCredits flags are never written. They are recomputed from type when fromJson builds the
 * Marker.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarkerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Marker>() {
  private val options = JsonReader.Options.of("title", "type", "startTime", "endTime")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")
  /**
   * javaObjectType requests java.lang.Float rather than the primitive, which matches the nullable
   * Float? times.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "startTime")

  override fun fromJson(reader: JsonReader): Marker? {
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    var startTime: Float? = null
    var endTime: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> startTime = floatAdapter.fromJson(reader)
        3 -> endTime = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys reach the constructor as null, so a Marker without "type" has every flag false.
    return Marker(
        title,
        type,
        startTime,
        endTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: Marker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("startTime")
    floatAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    floatAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Marker)"
}
