/*
 * Decodes and encodes Capabilities JSON with Moshi, where codecs and drm are both required string
 * lists read through one shared list adapter. fromJson collects whichever keys appear and skips
 * unknown ones. It then builds the model only if both keys were seen.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CapabilitiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Capabilities>() {

  /**
   * Index order here sets the 0 and 1 cases in fromJson.
   */
  private val options = JsonReader.Options.of(
      "codecs",
      "drm"
  )

  private val listStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java,
          String::class.java
      ),
      emptySet(), "codecs"
  )

  override fun fromJson(reader: JsonReader): Capabilities? {
    var codecs: List<String>? = null
    var drm: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails at once with unexpectedNull; a key that never appears fails
          // after the object closes with missingProperty.
          codecs = listStringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "codecs",
            "codecs", reader
          )
        }
        1 -> {
          drm = listStringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "drm",
            "drm", reader
          )
        }
      }
    }
    reader.endObject()
    // Example: {"codecs":["h264"]} ends with drm still null, so construction throws
    // missingProperty for drm.
    return Capabilities(
        codecs = codecs ?: throw missingProperty(
          "codecs",
          "codecs", reader
        ),
        drm = drm ?: throw missingProperty(
          "drm",
          "drm", reader
        )
    )
  }

  override fun toJson(
      writer: JsonWriter,
      value_: Capabilities?
  ) {
    // Writing a null model throws; nullSafe() is needed for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codecs")
    listStringAdapter.toJson(writer, value_.codecs)
    writer.name("drm")
    listStringAdapter.toJson(writer, value_.drm)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Capabilities)"
  }
}
