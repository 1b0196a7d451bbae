package au.com.velsarex.domain.metadata

import au.com.velsarex.domain.metadata.MetadataModel.FeatureValues
import lp.c_2
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import app.cast.model.ClassRequestSupport

class MetadataModel_FeatureValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "autoplayTimer",
    "autoscrollTimer",
    "rateUsDurationMins",
    "rateUsBuffer",
    "rateUsShortDelayMins",
    "rateUsLongDelayMins"
  )

  /**
   * This adapter is requested with the name "autoplayTimer", but autoscrollTimer reads and writes
   * through it too.
   */
  private val intAdapter: JsonAdapter<Int> = ClassRequestSupport.requestAdapter(moshi,
      Int::class.javaPrimitiveType!!, "autoplayTimer", "adapter(...)")

  /**
   * rateUsDurationMins, rateUsShortDelayMins and rateUsLongDelayMins all share this one Long
   * adapter.
   */
  private val longAdapter: JsonAdapter<Long> = ClassRequestSupport.requestAdapter(moshi,
      Long::class.javaPrimitiveType!!, "rateUsDurationMins", "adapter(...)")

  /**
   * Only rateUsBuffer goes through the Float adapter.
   */
  private val floatAdapter: JsonAdapter<Float> = ClassRequestSupport.requestAdapter(moshi,
      Float::class.javaPrimitiveType!!, "rateUsBuffer", "adapter(...)")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MetadataModel.FeatureValues").append(')') }

  override fun fromJson(reader: JsonReader): FeatureValues {
    var autoplayTimer: Int? = null
    var autoscrollTimer: Int? = null
    var rateUsDurationMins: Long? = null
    var rateUsBuffer: Float? = null
    var rateUsShortDelayMins: Long? = null
    var rateUsLongDelayMins: Long? = null
    reader.c()
    while (reader.q()) {
      when (reader.U(options)) {
        // Every value is required. A null result from an adapter throws here and names the
        // property.
        0 -> autoplayTimer = intAdapter.fromJson(reader)
            ?: throw c_2.m("autoplayTimer", "autoplayTimer", reader)
        1 -> autoscrollTimer = intAdapter.fromJson(reader)
            ?: throw c_2.m("autoscrollTimer", "autoscrollTimer", reader)
        2 -> rateUsDurationMins = longAdapter.fromJson(reader)
            ?: throw c_2.m("rateUsDurationMins", "rateUsDurationMins", reader)
        3 -> rateUsBuffer = floatAdapter.fromJson(reader)
            ?: throw c_2.m("rateUsBuffer", "rateUsBuffer", reader)
        4 -> rateUsShortDelayMins = longAdapter.fromJson(reader)
            ?: throw c_2.m("rateUsShortDelayMins", "rateUsShortDelayMins", reader)
        5 -> rateUsLongDelayMins = longAdapter.fromJson(reader)
            ?: throw c_2.m("rateUsLongDelayMins", "rateUsLongDelayMins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.o()
    // A name missing from the JSON leaves its local null, and that throws before construction, so
    // all six must be present. The Mins values pass through as plain Long counts with no unit
    // conversion.
    return FeatureValues(
        autoplayTimer = autoplayTimer ?: throw c_2.g("autoplayTimer",
            "autoplayTimer", reader),
        autoscrollTimer = autoscrollTimer ?: throw c_2.g("autoscrollTimer",
            "autoscrollTimer", reader),
        rateUsDurationMins = rateUsDurationMins ?: throw c_2.g("rateUsDurationMins",
            "rateUsDurationMins", reader),
        rateUsBuffer = rateUsBuffer ?: throw c_2.g("rateUsBuffer", "rateUsBuffer",
            reader),
        rateUsShortDelayMins = rateUsShortDelayMins ?: throw c_2.g("rateUsShortDelayMins", "rateUsShortDelayMins", reader),
        rateUsLongDelayMins = rateUsLongDelayMins ?: throw c_2.g("rateUsLongDelayMins",
            "rateUsLongDelayMins", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are always written, in the same order as options.
    writer.c()
    writer.r("autoplayTimer")
    intAdapter.toJson(writer, value_.autoplayTimer)
    writer.r("autoscrollTimer")
    intAdapter.toJson(writer, value_.autoscrollTimer)
    writer.r("rateUsDurationMins")
    longAdapter.toJson(writer, value_.rateUsDurationMins)
    writer.r("rateUsBuffer")
    floatAdapter.toJson(writer, value_.rateUsBuffer)
    writer.r("rateUsShortDelayMins")
    longAdapter.toJson(writer, value_.rateUsShortDelayMins)
    writer.r("rateUsLongDelayMins")
    longAdapter.toJson(writer, value_.rateUsLongDelayMins)
    writer.p()
  }
}
