/*
 * Maps StreamRules to and from a JSON object while ignoring its contents. Any keys are read and
 * discarded, and a fresh empty StreamRules is returned. Writing produces {}.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreamRulesJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<StreamRules>() {

  override fun fromJson(reader: JsonReader): StreamRules {
    // The input must be a JSON object; an array, scalar or null token fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // No key is mapped, so every name and value is skipped.
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return StreamRules()
  }

  override fun toJson(writer: JsonWriter, value_: StreamRules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StreamRules)"
}
