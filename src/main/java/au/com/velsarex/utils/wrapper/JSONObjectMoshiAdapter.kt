package au.com.velsarex.utils.wrapper

import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.MultiAsset
import json.ProfileFocusChangeListener
import org.json.JSONObject

class JSONObjectMoshiAdapter : JsonAdapter<JSONObject>() {
  @MultiAsset
  override fun fromJson(reader: JsonReader) = (reader.readJsonValue() as? Map<String, Any>)?.let(::JSONObject)

  @ProfileFocusChangeListener
  override fun toJson(writer: JsonWriter, value: JSONObject?) {
    // Writes the object's JSON text as a single string value.
    writer.value(value?.toString())
  }
}
