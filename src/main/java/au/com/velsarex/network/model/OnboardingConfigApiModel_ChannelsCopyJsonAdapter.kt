/*
 * Reads and writes OnboardingConfigApiModel.ChannelsCopy as a JSON object with three required
 * keys: the strings "actionButtonText" and "header", and a nested "images" object handled by the
 * ImagesCopy adapter. Keys may come in any order and unknown keys are skipped. A null or absent
 * value for any of the three throws.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_ChannelsCopyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingConfigApiModel.ChannelsCopy>() {
  /**
   * selectName maps these names to 0, 1 and 2, which are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionButtonText", "header",
      "images")

  /**
   * One adapter reads and writes both string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButtonText")

  private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
      moshi.adapter(OnboardingConfigApiModel.ImagesCopy::class.java, emptySet(), "images")

  /**
   * If a key repeats, the last value wins. An explicit null throws unexpectedNull as soon as it is
   * read.
   */
  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.ChannelsCopy {
    var actionButtonText: String? = null
    var header: String? = null
    var images: OnboardingConfigApiModel.ImagesCopy? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionButtonText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("actionButtonText", "actionButtonText", reader)
        1 -> header = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("header", "header", reader)
        2 -> images = imagesCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order. For example, {"images":{...}} on its own fails
    // on actionButtonText before header.
    return OnboardingConfigApiModel.ChannelsCopy(actionButtonText
        ?: throw Util.missingProperty("actionButtonText", "actionButtonText", reader), header
        ?: throw Util.missingProperty("header", "header", reader), images
        ?: throw Util.missingProperty("images", "images", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.ChannelsCopy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys in this fixed order, with the nested content coming from the
    // ImagesCopy adapter.
    writer.beginObject()
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value_.actionButtonText)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("images")
    imagesCopyAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(OnboardingConfigApiModel.ChannelsCopy)". The 63 only sets the
   * builder's starting capacity.
   */
  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("OnboardingConfigApiModel.ChannelsCopy").append(')')
  }
}
