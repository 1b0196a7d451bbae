/*
 * Converts MetadataModel.FeatureValues to and from a JSON object of six required numeric settings:
 * two Ints, three Longs and one Float. Three primitive adapters, one per numeric type, are shared
 * among the keys by type. fromJson gathers values into nullable locals in any key order. It
 * rejects an explicit null at once and an absent key only after the object ends. toJson writes the
 * six keys back in option order.
 */
package au.com.velsarex.domain.metadata

import au.com.velsarex.domain.metadata.MetadataModel.FeatureValues
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport

class MetadataModel_FeatureValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureValues>() {
  /**
   * Each name's position is the index matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "autoplayTimer",
    "autoscrollTimer",
    "rateUsDurationMins",
    "rateUsBuffer",
    "rateUsShortDelayMins",
    "rateUsLongDelayMins"
  )

  /**
   * Shared by autoplayTimer and autoscrollTimer; the name passed is only the first user's.
   */
  private val intAdapter: JsonAdapter<Int> = ClassRequestSupport.requestAdapter(moshi,
      Int::class.javaPrimitiveType!!, "autoplayTimer", "adapter(...)")

  /**
   * Shared by rateUsDurationMins, rateUsShortDelayMins and rateUsLongDelayMins.
   */
  private val longAdapter: JsonAdapter<Long> = ClassRequestSupport.requestAdapter(moshi,
      Long::class.javaPrimitiveType!!, "rateUsDurationMins", "adapter(...)")

  /**
   * Only rateUsBuffer uses this adapter.
   */
  private val floatAdapter: JsonAdapter<Float> = ClassRequestSupport.requestAdapter(moshi,
      Float::class.javaPrimitiveType!!, "rateUsBuffer", "adapter(...)")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MetadataModel.FeatureValues").append(')') }

  /**
   * A repeated key overwrites the earlier value. For example, {"autoplayTimer": 5,
   * "autoplayTimer": 8} keeps 8, while {"autoplayTimer": null} throws unexpectedNull before any
   * later key is read.
   */
  override fun fromJson(reader: JsonReader): FeatureValues {
    var autoplayTimer: Int? = null
    var autoscrollTimer: Int? = null
    var rateUsDurationMins: Long? = null
    var rateUsBuffer: Float? = null
    var rateUsShortDelayMins: Long? = null
    var rateUsLongDelayMins: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> autoplayTimer = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("autoplayTimer", "autoplayTimer", reader)
        1 -> autoscrollTimer = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("autoscrollTimer", "autoscrollTimer", reader)
        2 -> rateUsDurationMins = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateUsDurationMins", "rateUsDurationMins", reader)
        3 -> rateUsBuffer = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateUsBuffer", "rateUsBuffer", reader)
        4 -> rateUsShortDelayMins = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateUsShortDelayMins", "rateUsShortDelayMins", reader)
        5 -> rateUsLongDelayMins = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rateUsLongDelayMins", "rateUsLongDelayMins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order, so only the first one is reported. For example,
    // an object holding only autoplayTimer fails on autoscrollTimer.
    return FeatureValues(
        autoplayTimer = autoplayTimer ?: throw Util.missingProperty("autoplayTimer",
            "autoplayTimer", reader),
        autoscrollTimer = autoscrollTimer ?: throw Util.missingProperty("autoscrollTimer",
            "autoscrollTimer", reader),
        rateUsDurationMins = rateUsDurationMins ?: throw Util.missingProperty("rateUsDurationMins",
            "rateUsDurationMins", reader),
        rateUsBuffer = rateUsBuffer ?: throw Util.missingProperty("rateUsBuffer", "rateUsBuffer",
            reader),
        rateUsShortDelayMins = rateUsShortDelayMins ?: throw Util.missingProperty("rateUsShortDelayMins", "rateUsShortDelayMins", reader),
        rateUsLongDelayMins = rateUsLongDelayMins ?: throw Util.missingProperty("rateUsLongDelayMins",
            "rateUsLongDelayMins", reader)
    )
  }

  /**
   * A null FeatureValues throws instead of writing JSON null, and each number goes through the
   * adapter for its own type.
   */
  override fun toJson(writer: JsonWriter, value_: FeatureValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoplayTimer")
    intAdapter.toJson(writer, value_.autoplayTimer)
    writer.name("autoscrollTimer")
    intAdapter.toJson(writer, value_.autoscrollTimer)
    writer.name("rateUsDurationMins")
    longAdapter.toJson(writer, value_.rateUsDurationMins)
    writer.name("rateUsBuffer")
    floatAdapter.toJson(writer, value_.rateUsBuffer)
    writer.name("rateUsShortDelayMins")
    longAdapter.toJson(writer, value_.rateUsShortDelayMins)
    writer.name("rateUsLongDelayMins")
    longAdapter.toJson(writer, value_.rateUsLongDelayMins)
    writer.endObject()
  }
}
