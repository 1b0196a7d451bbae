/*
 * Converts CDNResultApiModel to and from JSON with Moshi, mapping nine JSON keys to constructor
 * parameters. fromJson reads keys in any order into locals and hands each value to a per-type
 * adapter built once from the Moshi instance. It also tracks, in a bit mask, which of the six
 * trailing keys appeared. When all six appeared it calls the constructor directly; otherwise it
 * looks up the defaults constructor once, caches it, and passes the mask so absent fields take the
 * model's defaults. toJson writes every property back under the same key names.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CDNResultApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CDNResultApiModel>() {

  /**
   * Position in this list is the index selectName returns, so cases 0–8 in fromJson must follow
   * this order; drm_mediaformat and drm_enabled are the JSON spellings of drmMediaFormat and
   * drmEnabled.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "useCDN",
      "network",
      "localisedRules",
      "mediaFormat",
      "drm_mediaformat",
      "drm_enabled",
      "drm",
      "contentType",
      "ssai"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "useCDN"
  )

  private val networkStatsAdapter: JsonAdapter<NetworkStats> = moshi.adapter(
      NetworkStats::class.java,
      emptySet(), "network"
  )

  private val localisedRulesAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(
          MutableList::class.java,
          String::class.java
      ),
      emptySet(), "localisedRules"
  )

  /**
   * Shared by mediaFormat, drm_mediaformat and contentType; the Boolean adapter below likewise
   * serves both drm_enabled and ssai.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "mediaFormat"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(), "drmEnabled"
  )

  private val nullableDrmAdapter: JsonAdapter<DRM?> = moshi.adapter(
      DRM::class.java,
      emptySet(), "drm"
  )

  /**
   * Filled on the first decode that lacks an optional key and reused after that; volatile makes
   * the cached value visible across threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<CDNResultApiModel>? = null

  override fun fromJson(reader: JsonReader): CDNResultApiModel? {
    var result: CDNResultApiModel? = null
    // All bits start set; bit i stands for constructor parameter i, and a set bit tells the
    // defaults constructor to use that parameter's default.
    var mask = -1
    var useCDN: String? = null
    var networkStats: NetworkStats? = null
    var localisedRules: List<String>? = null
    var mediaFormat: String? = null
    var drmMediaFormat: String? = null
    var drmEnabled: Boolean? = null
    var drm: DRM? = null
    var contentType: String? = null
    var ssai: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each case just reassigns its local.
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for useCDN fails here; a missing useCDN fails later with
          // missingProperty.
          useCDN = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "useCDN",
            "useCDN", reader
          )
        }
        1 -> {
          networkStats = networkStatsAdapter.fromJson(reader)
        }
        2 -> {
          localisedRules = localisedRulesAdapter.fromJson(reader)
        }
        3 -> {
          mediaFormat = nullableStringAdapter.fromJson(reader)

          // Clears bit 3, the mediaFormat parameter; cases 4–8 each clear the bit equal to their
          // own index.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          drmMediaFormat = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          drmEnabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          drm = nullableDrmAdapter.fromJson(reader)

          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          contentType = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          ssai = nullableBooleanAdapter.fromJson(reader)

          mask = mask and 0xfffffeff.toInt()
        }
      }
    }

    reader.endObject()

    // 0xfffffe07 is -1 with bits 3–8 cleared, so this holds only when all six optional keys were
    // read, even if their values were null.
    if (mask == 0xfffffe07.toInt()) {
      result = CDNResultApiModel(
          useCDN ?: throw missingProperty("useCDN", "useCDN", reader),
          networkStats,
          localisedRules,
          mediaFormat,
          drmMediaFormat,
          drmEnabled,
          drm,
          contentType,
          ssai
      )
    } else {
      // Example: a payload lacking only ssai leaves bit 8 set, giving mask 0xffffff07, so this
      // constructor (nine values, the int mask and a marker type) gives ssai the model's default.
      val localConstructor = cachedConstructor ?: CDNResultApiModel::class.java.getDeclaredConstructor(
          String::class.java,
          NetworkStats::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          DRM::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
          .also { cachedConstructor = it }

      // The trailing null fills the marker parameter.
      val instance = localConstructor.newInstance(
          useCDN ?: throw missingProperty("useCDN", "useCDN", reader),
          networkStats,
          localisedRules,
          mediaFormat,
          drmMediaFormat,
          drmEnabled,
          drm,
          contentType,
          ssai,
          mask,
          null
      )

      result = instance
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: CDNResultApiModel?) {
    // A null model is rejected rather than written; callers wanting JSON null must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property goes to its adapter in this fixed order, even when null, under the same names
    // fromJson reads.
    writer.beginObject()
    writer.name("useCDN")
    stringAdapter.toJson(writer, value_.useCDN)

    writer.name("network")
    networkStatsAdapter.toJson(writer, value_.network)

    writer.name("localisedRules")
    localisedRulesAdapter.toJson(writer, value_.localisedRules)

    writer.name("mediaFormat")
    nullableStringAdapter.toJson(writer, value_.mediaFormat)

    writer.name("drm_mediaformat")
    nullableStringAdapter.toJson(writer, value_.drmMediaFormat)

    writer.name("drm_enabled")
    nullableBooleanAdapter.toJson(writer, value_.drmEnabled)

    writer.name("drm")
    nullableDrmAdapter.toJson(writer, value_.drm)

    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)

    writer.name("ssai")
    nullableBooleanAdapter.toJson(writer, value_.ssai)
    writer.endObject()
  }

  override fun toString(): String {
    return ("GeneratedJsonAdapter(CDNResultApiModel)".toString())
  }
}
