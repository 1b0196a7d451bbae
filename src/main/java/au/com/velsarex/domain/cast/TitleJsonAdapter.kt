/*
 * Reads and writes Title as a JSON object with keys "type" and "value", both passed through one
 * nullable String adapter. While reading, fromJson clears a bit in mask0 for each key it sees. If
 * both keys appear it calls the ordinary constructor; otherwise it calls a reflective constructor
 * that receives the mask and fills the missing properties with their declared defaults. That
 * reflective constructor is looked up on first need and kept in constructorRef for later calls.
 */
package au.com.velsarex.domain.cast

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport

class TitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type", "value"
  )

  private val stringAdapter: JsonAdapter<String?> = ClassRequestSupport.requestAdapter(moshi,
      String::class.java, "type", "adapter(...)")

  // Cached synthetic constructor that fills in defaults for properties missing from the JSON.
  @Volatile
  private var constructorRef: Constructor<Title>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Title").append(')') }

  override fun fromJson(reader: JsonReader): Title {
    var type: String? = null
    var value: String? = null
    // Each property found in the JSON clears its bit; set bits mean "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 0 and 1 gives -4, so this branch means both
    // keys were present. With only "type" present the mask stays -2 and the reflective path runs.
    if (mask0 == -4) {
      return Title(
          type = type,
          value = value
      )
    } else {
      // The looked-up signature is the two properties, the int mask and the default-constructor
      // marker. Threads racing here may each look it up, and each stores the same constructor.
      val localConstructor: Constructor<Title> = this.constructorRef
          ?: Title::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask's set bits pick which parameters take their defaults, which for Title are null.
      // So an absent key and an explicit JSON null end up the same.
      return localConstructor.newInstance(type, value, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Title?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
