/*
 * Converts PlayRequest to and from JSON with Moshi. fromJson reads the object in one pass. It
 * matches each key against options by index, stores the value in a local, and skips keys that are
 * not listed. A bit mask records whether contentType, the only defaulted property, was present.
 * That decides between the plain constructor and Kotlin's synthetic defaults constructor, which is
 * looked up by reflection once and cached in constructorRef. toJson writes all eleven properties
 * in declaration order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlayRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayRequest>() {
  /**
   * Indices here must match the branches of the when in fromJson; reordering one without the other
   * would put values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "assetId",
      "canPlayHevc",
      "playerName",
      "deviceBrand",
      "deviceModel",
      "osName",
      "osVersion",
      "udid",
      "contentType",
      "drm",
      "forceSdQuality"
  )

  /**
   * One nullable String adapter is shared by all eight string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canPlayHevc")

  /**
   * Cached reflective constructor, volatile so that a lookup stored by one thread is seen by
   * others; concurrent first calls may each look it up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PlayRequest>? = null

  override fun fromJson(reader: JsonReader): PlayRequest {
    var assetId: String? = null
    var canPlayHevc: Boolean? = null
    var playerName: String? = null
    var deviceBrand: String? = null
    var deviceModel: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var udid: String? = null
    // Starts at the declared default, but the value only matters when the key is present; when it
    // is absent, the defaults constructor substitutes "" itself.
    var contentType: String? = ""
    var drm: Boolean? = null
    var forceSdQuality: Boolean? = null
    // A set bit n means parameter n was not read and should take its default; only bit 8, for
    // contentType, is ever cleared.
    var _mask0 = -1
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
          // 0x100 is bit 8, contentType's parameter position; clearing it turns -1 into 0xfffffeff
          // and marks the value as supplied, even if the JSON value was null.
          _mask0 = _mask0 and 0x100.inv()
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
    // Equal only when the contentType key was present, so the direct call passes whatever was
    // read, including null; otherwise bit 8 is still set.
    return if (_mask0 == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PlayRequest(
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
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlayRequest> = this.constructorRef ?:
          PlayRequest::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask and the null marker are the extra trailing arguments of the defaults constructor;
      // with bit 8 set, it ignores the contentType passed here and uses "".
      localConstructor.newInstance(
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
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlayRequest?) {
    // A null top-level value is rejected; callers that need to write null must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including those with null values; whether the name of a null property
    // is emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("canPlayHevc")
    booleanAdapter.toJson(writer, value.canPlayHevc)
    writer.name("playerName")
    stringAdapter.toJson(writer, value.playerName)
    writer.name("deviceBrand")
    stringAdapter.toJson(writer, value.deviceBrand)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value.deviceModel)
    writer.name("osName")
    stringAdapter.toJson(writer, value.osName)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("udid")
    stringAdapter.toJson(writer, value.udid)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("drm")
    booleanAdapter.toJson(writer, value.drm)
    writer.name("forceSdQuality")
    booleanAdapter.toJson(writer, value.forceSdQuality)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlayRequest").append(')') }
}
