/*
 * Converts MetadataModel.FeatureFlags to and from a JSON object of seven optional boolean flags.
 * One boxed Boolean adapter serves every key. Unlike the other metadata adapters here, it accepts
 * both a JSON null and an absent key, and either leaves the property null. fromJson fills nullable
 * locals as keys arrive and builds the flags after the object closes. toJson writes all seven keys
 * back in option order.
 */
package au.com.velsarex.domain.metadata

import au.com.velsarex.domain.metadata.MetadataModel.FeatureFlags
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport

class MetadataModel_FeatureFlagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureFlags>() {
  /**
   * Indexes in this list match the when branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "heroAutoScrollEnabled",
    "castUpNextEnabled",
    "isClosedCaptionsEnabled",
    "isTrailersEnabled",
    "isRateUsEnabled",
    "isKidsSectionEnabled",
    "isRecommendationChannelEnabled"
  )

  /**
   * Requested as the boxed Boolean type rather than the primitive, so a null can come back and be
   * stored as is. The name passed is only the first flag's, even though all seven flags share this
   * adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = ClassRequestSupport.requestAdapter(moshi,
      Boolean::class.javaObjectType, "heroAutoScrollEnabled", "adapter(...)")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MetadataModel.FeatureFlags").append(')') }

  /**
   * There are no missing or null checks, and a repeated key keeps its last value. For example,
   * {"isTrailersEnabled": true} yields isTrailersEnabled = true with the other six flags null.
   */
  override fun fromJson(reader: JsonReader): FeatureFlags {
    var heroAutoScrollEnabled: Boolean? = null
    var castUpNextEnabled: Boolean? = null
    var isClosedCaptionsEnabled: Boolean? = null
    var isTrailersEnabled: Boolean? = null
    var isRateUsEnabled: Boolean? = null
    var isKidsSectionEnabled: Boolean? = null
    var isRecommendationChannelEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> heroAutoScrollEnabled = booleanAdapter.fromJson(reader)
        1 -> castUpNextEnabled = booleanAdapter.fromJson(reader)
        2 -> isClosedCaptionsEnabled = booleanAdapter.fromJson(reader)
        3 -> isTrailersEnabled = booleanAdapter.fromJson(reader)
        4 -> isRateUsEnabled = booleanAdapter.fromJson(reader)
        5 -> isKidsSectionEnabled = booleanAdapter.fromJson(reader)
        6 -> isRecommendationChannelEnabled = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureFlags(
        heroAutoScrollEnabled = heroAutoScrollEnabled,
        castUpNextEnabled = castUpNextEnabled,
        isClosedCaptionsEnabled = isClosedCaptionsEnabled,
        isTrailersEnabled = isTrailersEnabled,
        isRateUsEnabled = isRateUsEnabled,
        isKidsSectionEnabled = isKidsSectionEnabled,
        isRecommendationChannelEnabled = isRecommendationChannelEnabled
    )
  }

  /**
   * Every flag is written, including null ones. Whether a null flag's name appears in the output
   * depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: FeatureFlags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heroAutoScrollEnabled")
    booleanAdapter.toJson(writer, value_.heroAutoScrollEnabled)
    writer.name("castUpNextEnabled")
    booleanAdapter.toJson(writer, value_.castUpNextEnabled)
    writer.name("isClosedCaptionsEnabled")
    booleanAdapter.toJson(writer, value_.isClosedCaptionsEnabled)
    writer.name("isTrailersEnabled")
    booleanAdapter.toJson(writer, value_.isTrailersEnabled)
    writer.name("isRateUsEnabled")
    booleanAdapter.toJson(writer, value_.isRateUsEnabled)
    writer.name("isKidsSectionEnabled")
    booleanAdapter.toJson(writer, value_.isKidsSectionEnabled)
    writer.name("isRecommendationChannelEnabled")
    booleanAdapter.toJson(writer, value_.isRecommendationChannelEnabled)
    writer.endObject()
  }
}
