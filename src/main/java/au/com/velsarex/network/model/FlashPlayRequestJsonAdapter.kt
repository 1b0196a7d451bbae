/*
 * Converts FlashPlayRequest to and from a JSON object with Moshi. fromJson matches names against
 * the options table and decodes each value with a shared String or Boolean adapter. mask0 records
 * whether contentType was present. If it was, the primary constructor is called directly; if not,
 * a synthetic constructor that takes a default mask is found by reflection, cached in
 * constructorRef and called, so Kotlin supplies contentType's default. toJson writes all eleven
 * fields in table order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FlashPlayRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlashPlayRequest>() {
  /**
   * contentType sits at index 8 here, which matches bit 8 of the default mask used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", "canPlayHevc",
      "playerName", "deviceBrand", "deviceModel", "osName", "osVersion", "udid", "contentType",
      "drm", "forceSdQuality")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canPlayHevc")

  /**
   * Volatile makes a constructor found on one thread visible to the others; two racing threads may
   * both look it up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<FlashPlayRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FlashPlayRequest)"

  override fun fromJson(reader: JsonReader): FlashPlayRequest {
    var assetId: String? = null
    var canPlayHevc: Boolean? = null
    var playerName: String? = null
    var deviceBrand: String? = null
    var deviceModel: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var udid: String? = null
    // When the key is absent, this initial value is overridden by the mask, so Kotlin's own
    // default for contentType applies.
    var contentType: String? = ""
    var drm: Boolean? = null
    var forceSdQuality: Boolean? = null
    // Every bit starts set, which means "use the default" for that parameter; only bit 8,
    // contentType, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetId = stringAdapter.fromJson(reader)
        1 -> canPlayHevc = booleanAdapter.fromJson(reader)
        2 -> playerName = stringAdapter.fromJson(reader)
        3 -> deviceBrand = stringAdapter.fromJson(reader)
        4 -> deviceModel = stringAdapter.fromJson(reader)
        5 -> osName = stringAdapter.fromJson(reader)
        6 -> osVersion = stringAdapter.fromJson(reader)
        7 -> udid = stringAdapter.fromJson(reader)
        8 -> {
          contentType = stringAdapter.fromJson(reader)
          // 0xfffffeff has every bit set except bit 8 (value 256), so -1 and 0xfffffeff gives
          // 0xfffffeff; this happens even when the JSON value is null.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> drm = booleanAdapter.fromJson(reader)
        10 -> forceSdQuality = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means contentType was present in the JSON, so a JSON null there stays null instead
    // of becoming "".
    if (mask0 == 0xfffffeff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FlashPlayRequest(
          assetId = assetId,
          canPlayHevc = canPlayHevc,
          playerName = playerName,
          deviceBrand = deviceBrand,
          deviceModel = deviceModel,
          osName = osName,
          osVersion = osVersion,
          udid = udid,
          contentType = contentType,
          drm = drm,
          forceSdQuality = forceSdQuality
      )
    } else {
      // The signature is the eleven field types, then the Int mask, then the default-constructor
      // marker; this is the shape of the constructor Kotlin emits for default arguments.
      val localConstructor: Constructor<FlashPlayRequest> = this.constructorRef ?:
          FlashPlayRequest::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 still has bit 8 set here, so the constructor substitutes "" for contentType; null
      // fills the marker parameter.
      return localConstructor.newInstance(
          assetId,
          canPlayHevc,
          playerName,
          deviceBrand,
          deviceModel,
          osName,
          osVersion,
          udid,
          contentType,
          drm,
          forceSdQuality,
          mask0,
          null
      )
    }
  }

  /**
   * A null FlashPlayRequest throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: FlashPlayRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same order as the options table, and each one is passed to its
    // adapter whether or not it is null.
    writer.beginObject()
    writer.name("assetId")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("canPlayHevc")
    booleanAdapter.toJson(writer, value_.canPlayHevc)
    writer.name("playerName")
    stringAdapter.toJson(writer, value_.playerName)
    writer.name("deviceBrand")
    stringAdapter.toJson(writer, value_.deviceBrand)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("udid")
    stringAdapter.toJson(writer, value_.udid)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("drm")
    booleanAdapter.toJson(writer, value_.drm)
    writer.name("forceSdQuality")
    booleanAdapter.toJson(writer, value_.forceSdQuality)
    writer.endObject()
  }
}
