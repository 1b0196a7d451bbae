/*
 * Reads and writes OnboardingConfigApiModel.CategoriesCopy as a JSON object with four required
 * keys: three strings and a nested "images" object. One String adapter serves actionButtonText,
 * header and skipButtonText. The images value goes through the ImagesCopy adapter. Keys may come
 * in any order and unknown keys are skipped. A null or missing value for any of the four throws.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_CategoriesCopyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingConfigApiModel.CategoriesCopy>() {
  /**
   * Indices 0 to 3 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionButtonText", "header",
      "images", "skipButtonText")

  /**
   * This single adapter is shared by all three string fields. The "actionButtonText" label comes
   * only from the first field it was created for.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButtonText")

  private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
      moshi.adapter(OnboardingConfigApiModel.ImagesCopy::class.java, emptySet(), "images")

  /**
   * If a key repeats, the last value wins. An explicit null for any key throws right away rather
   * than leaving the field unset.
   */
  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.CategoriesCopy {
    var actionButtonText: String? = null
    var header: String? = null
    var images: OnboardingConfigApiModel.ImagesCopy? = null
    var skipButtonText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionButtonText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("actionButtonText", "actionButtonText", reader)
        1 -> header = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("header", "header", reader)
        2 -> images = imagesCopyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("images", "images", reader)
        3 -> skipButtonText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("skipButtonText", "skipButtonText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in argument order. For example, an object with only "header"
    // reports actionButtonText as missing first.
    return OnboardingConfigApiModel.CategoriesCopy(actionButtonText
        ?: throw Util.missingProperty("actionButtonText", "actionButtonText", reader), header
        ?: throw Util.missingProperty("header", "header", reader), images
        ?: throw Util.missingProperty("images", "images", reader), skipButtonText
        ?: throw Util.missingProperty("skipButtonText", "skipButtonText", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.CategoriesCopy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the four keys in this fixed order. The value of images is written by the ImagesCopy
    // adapter.
    writer.beginObject()
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value_.actionButtonText)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("images")
    imagesCopyAdapter.toJson(writer, value_.images)
    writer.name("skipButtonText")
    stringAdapter.toJson(writer, value_.skipButtonText)
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(OnboardingConfigApiModel.CategoriesCopy)".
   */
  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("OnboardingConfigApiModel.CategoriesCopy").append(
        ')') }
}
