/*
 * Lets Moshi read and write org.json JSONObject values. Reading accepts only JSON objects; arrays,
 * primitives and null become null.
 */
package au.com.velsarex.utils.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson as MultiAsset
import com.squareup.moshi.ToJson as ProfileFocusChangeListener
import org.json.JSONObject

class JSONObjectMoshiAdapter : JsonAdapter<JSONObject>() {
  @MultiAsset
  override fun fromJson(reader: JsonReader) = (reader.readJsonValue() as? Map<String, Any>)?.let(::JSONObject)

  /**
   * The raw text bypasses Moshi's own value encoding.
   */
  @ProfileFocusChangeListener
  override fun toJson(writer: JsonWriter, value: JSONObject?) {
    // Writes the object's JSON text as a raw JSON value.
    if (value == null) writer.nullValue() else writer.valueSink().use { it.writeUtf8(value.toString()) }
  }
}
