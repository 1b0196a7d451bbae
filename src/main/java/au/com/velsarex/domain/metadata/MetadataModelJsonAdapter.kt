/*
 * Converts MetadataModel to and from a JSON object whose six keys are all required: urls,
 * autoscrollInterval, versions, featureFlags, featureValues and backToHomeExpirySeconds. Each key
 * type has its own delegate adapter, obtained once per instance through
 * ClassRequestSupport.requestAdapter from the given Moshi. Nested objects are handed whole to
 * those delegates. fromJson collects values into nullable locals while scanning keys in any order,
 * then builds the model only after the object closes. toJson writes the keys back in the fixed
 * option order.
 */
package au.com.velsarex.domain.metadata

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport

class MetadataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetadataModel>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means reordering the when branches too.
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

  /**
   * autoscrollInterval uses the primitive Int adapter and backToHomeExpirySeconds the primitive
   * Long one. Any null they return is turned into an unexpectedNull error in fromJson.
   */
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

  /**
   * There are two failure kinds. An explicit JSON null for any key throws unexpectedNull at once,
   * while a key absent from the object throws missingProperty after the object closes. A repeated
   * key overwrites the earlier value, so the last occurrence wins, and unknown keys are skipped
   * with their values.
   */
  override fun fromJson(reader: JsonReader): MetadataModel {
    var urls: MetadataModel.AbsoluteUrls? = null
    var autoscrollInterval: Int? = null
    var versions: MetadataModel.Versions? = null
    var featureFlags: MetadataModel.FeatureFlags? = null
    var featureValues: MetadataModel.FeatureValues? = null
    var backToHomeExpirySeconds: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> urls = absoluteUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls",
            "urls", reader)
        1 -> autoscrollInterval = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("autoscrollInterval", "autoscrollInterval", reader)
        2 -> versions = versionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions",
            "versions", reader)
        3 -> featureFlags = featureFlagsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureFlags", "featureFlags", reader)
        4 -> featureValues = featureValuesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureValues", "featureValues", reader)
        5 -> backToHomeExpirySeconds = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("backToHomeExpirySeconds", "backToHomeExpirySeconds",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys can only be judged once the whole object has been consumed, since any key may
    // still appear later in it.
    reader.endObject()
    // The checks run in argument order, so when several keys are absent only the first is
    // reported. For example, an empty object {} fails on urls, and an object lacking only
    // featureValues fails on featureValues.
    return MetadataModel(
        urls = urls ?: throw Util.missingProperty("urls", "urls", reader),
        autoscrollInterval = autoscrollInterval ?: throw Util.missingProperty("autoscrollInterval",
            "autoscrollInterval", reader),
        versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
        featureFlags = featureFlags ?: throw Util.missingProperty("featureFlags",
            "featureFlags", reader),
        featureValues = featureValues ?: throw Util.missingProperty("featureValues",
            "featureValues", reader),
        backToHomeExpirySeconds = backToHomeExpirySeconds
            ?: throw Util.missingProperty("backToHomeExpirySeconds", "backToHomeExpirySeconds",
            reader)
    )
  }

  /**
   * Writes all six names in option order and leaves the nested objects' shape to the delegate
   * adapters. A null model throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MetadataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urls")
    absoluteUrlsAdapter.toJson(writer, value_.urls)
    writer.name("autoscrollInterval")
    intAdapter.toJson(writer, value_.autoscrollInterval)
    writer.name("versions")
    versionsAdapter.toJson(writer, value_.versions)
    writer.name("featureFlags")
    featureFlagsAdapter.toJson(writer, value_.featureFlags)
    writer.name("featureValues")
    featureValuesAdapter.toJson(writer, value_.featureValues)
    writer.name("backToHomeExpirySeconds")
    longAdapter.toJson(writer, value_.backToHomeExpirySeconds)
    writer.endObject()
  }
}
