package au.com.velsarex.domain.metadata

import lp.c_2
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import app.cast.model.ClassRequestSupport

class MetadataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetadataModel>() {
  /**
   * Each name's index is the branch number in fromJson. Reordering this list without the branches
   * would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "urls",
    "autoscrollInterval",
    "versions",
    "featureFlags",
    "featureValues",
    "backToHomeExpirySeconds"
  )

  private val absoluteUrlsAdapter: JsonAdapter<MetadataModel.AbsoluteUrls> =
      ClassRequestSupport.requestAdapter(moshi, MetadataModel.AbsoluteUrls::class.java, "urls",
      "adapter(...)")

  private val intAdapter: JsonAdapter<Int> = ClassRequestSupport.requestAdapter(moshi,
      Int::class.javaPrimitiveType!!, "autoscrollInterval", "adapter(...)")

  private val versionsAdapter: JsonAdapter<MetadataModel.Versions> =
      ClassRequestSupport.requestAdapter(moshi, MetadataModel.Versions::class.java, "versions",
      "adapter(...)")

  private val featureFlagsAdapter: JsonAdapter<MetadataModel.FeatureFlags> =
      ClassRequestSupport.requestAdapter(moshi, MetadataModel.FeatureFlags::class.java,
      "featureFlags", "adapter(...)")

  private val featureValuesAdapter: JsonAdapter<MetadataModel.FeatureValues> =
      ClassRequestSupport.requestAdapter(moshi, MetadataModel.FeatureValues::class.java,
      "featureValues", "adapter(...)")

  private val longAdapter: JsonAdapter<Long> = ClassRequestSupport.requestAdapter(moshi,
      Long::class.javaPrimitiveType!!, "backToHomeExpirySeconds", "adapter(...)")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MetadataModel").append(')') }

  override fun fromJson(reader: JsonReader): MetadataModel {
    var urls: MetadataModel.AbsoluteUrls? = null
    var autoscrollInterval: Int? = null
    var versions: MetadataModel.Versions? = null
    var featureFlags: MetadataModel.FeatureFlags? = null
    var featureValues: MetadataModel.FeatureValues? = null
    var backToHomeExpirySeconds: Long? = null
    reader.c()
    // If a name repeats, the later value overwrites the earlier one.
    while (reader.q()) {
      when (reader.U(options)) {
        // A null result from any adapter throws at once and names the property, so none of the six
        // can be read as null.
        0 -> urls = absoluteUrlsAdapter.fromJson(reader) ?: throw c_2.m("urls",
            "urls", reader)
        1 -> autoscrollInterval = intAdapter.fromJson(reader)
            ?: throw c_2.m("autoscrollInterval", "autoscrollInterval", reader)
        2 -> versions = versionsAdapter.fromJson(reader) ?: throw c_2.m("versions",
            "versions", reader)
        3 -> featureFlags = featureFlagsAdapter.fromJson(reader)
            ?: throw c_2.m("featureFlags", "featureFlags", reader)
        4 -> featureValues = featureValuesAdapter.fromJson(reader)
            ?: throw c_2.m("featureValues", "featureValues", reader)
        5 -> backToHomeExpirySeconds = longAdapter.fromJson(reader)
            ?: throw c_2.m("backToHomeExpirySeconds", "backToHomeExpirySeconds",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.o()
    // A name absent from the JSON leaves its local null, and that throws here before construction.
    // So a MetadataModel is only built when all six names were read.
    return MetadataModel(
        urls = urls ?: throw c_2.g("urls", "urls", reader),
        autoscrollInterval = autoscrollInterval ?: throw c_2.g("autoscrollInterval",
            "autoscrollInterval", reader),
        versions = versions ?: throw c_2.g("versions", "versions", reader),
        featureFlags = featureFlags ?: throw c_2.g("featureFlags",
            "featureFlags", reader),
        featureValues = featureValues ?: throw c_2.g("featureValues",
            "featureValues", reader),
        backToHomeExpirySeconds = backToHomeExpirySeconds
            ?: throw c_2.g("backToHomeExpirySeconds", "backToHomeExpirySeconds",
            reader)
    )
  }

  /**
   * A null model is rejected outright; callers that need to write null must wrap the adapter as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value_: MetadataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are always written, in the same order as options.
    writer.c()
    writer.r("urls")
    absoluteUrlsAdapter.toJson(writer, value_.urls)
    writer.r("autoscrollInterval")
    intAdapter.toJson(writer, value_.autoscrollInterval)
    writer.r("versions")
    versionsAdapter.toJson(writer, value_.versions)
    writer.r("featureFlags")
    featureFlagsAdapter.toJson(writer, value_.featureFlags)
    writer.r("featureValues")
    featureValuesAdapter.toJson(writer, value_.featureValues)
    writer.r("backToHomeExpirySeconds")
    longAdapter.toJson(writer, value_.backToHomeExpirySeconds)
    writer.p()
  }
}
