/*
 * Converts DeviceCode to and from JSON without reflection. It matches keys through a precomputed
 * Options table and reads values with one shared String adapter and one Int adapter. fromJson
 * collects each field into a nullable local as keys arrive in any order, then builds the object.
 * It throws on an explicit JSON null and on any required key that never appeared. toJson writes
 * all six keys in a fixed order.
 */
package au.com.velsarex.network.auth.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DeviceCodeJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceCode>() {

  /**
   * The order here is the contract for the when branches below: selectName returns the key's
   * index, so "expires_in" gives 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("device_code", "user_code", "verification_uri", "expires_in",
          "interval", "verification_uri_complete")

  /**
   * One String adapter serves all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
          "expiresIn")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeviceCode").append(')')
    }

  override fun fromJson(reader: JsonReader): DeviceCode {
    // A local still null after the loop means its key was absent. A key seen twice keeps its last
    // value.
    var deviceCode: String? = null
    var userCode: String? = null
    var verificationUrl: String? = null
    var expiresIn: Int? = null
    var interval: Int? = null
    var verificationUrlComplete: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, for example "extra".
      when (reader.selectName(options)) {
        0 -> deviceCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceCode",
            "device_code", reader)
        1 -> userCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userCode",
            "user_code", reader)
        2 -> verificationUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "verificationUrl", "verification_uri", reader)
        3 -> expiresIn = intAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn",
            "expires_in", reader)
        4 -> interval = intAdapter.fromJson(reader) ?: throw unexpectedNull("interval", "interval",
                reader)
        5 -> verificationUrlComplete = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                "verificationUrlComplete", "verification_uri_complete", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped. So {"extra":1, ...} parses the same as
          // without it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty naming both the property and its JSON key, for
    // example expiresIn and expires_in.
    return DeviceCode(
        deviceCode ?: throw missingProperty("deviceCode", "device_code", reader),
        userCode ?: throw missingProperty("userCode", "user_code", reader),
        verificationUrl ?: throw missingProperty("verificationUrl", "verification_uri", reader),
        expiresIn ?: throw missingProperty("expiresIn", "expires_in", reader),
        interval ?: throw missingProperty("interval", "interval", reader),
        verificationUrlComplete ?: throw missingProperty("verificationUrlComplete", "verification_uri_complete", reader))
  }

  override fun toJson(writer: JsonWriter, value_: DeviceCode?) {
    // A null DeviceCode is rejected here; nullable values need the adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_code")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("user_code")
    stringAdapter.toJson(writer, value_.userCode)
    writer.name("verification_uri")
    stringAdapter.toJson(writer, value_.verificationUrl)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("interval")
    intAdapter.toJson(writer, value_.interval)
    writer.name("verification_uri_complete")
    stringAdapter.toJson(writer, value_.verificationUrlComplete)
    writer.endObject()
  }
}
