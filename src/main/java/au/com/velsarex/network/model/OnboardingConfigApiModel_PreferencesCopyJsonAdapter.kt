/*
 * Converts a PreferencesCopy to and from JSON: five required strings read through one shared
 * String adapter and a nested "images" object read through the ImagesCopy adapter. fromJson fills
 * local nullable variables as keys appear in any order and skips unknown keys. Only after
 * endObject does it check that all six were present. toJson writes every property in a fixed
 * order, so the output key order does not follow the input order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_PreferencesCopyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingConfigApiModel.PreferencesCopy>() {
  /**
   * Indices follow this list, from "actionButtonText" at 0 to "subTitle2" at 5, and the when
   * branches in fromJson depend on this numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionButtonText",
      "favouritesActionButtonText", "header", "images", "subTitle1", "subTitle2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButtonText")

  /**
   * The nested object is handed to its own adapter, so its required-field checks apply: a missing
   * "hero" inside "images" fails the whole PreferencesCopy parse.
   */
  private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
      moshi.adapter(OnboardingConfigApiModel.ImagesCopy::class.java, emptySet(), "images")

  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.PreferencesCopy {
    var actionButtonText: String? = null
    var favouritesActionButtonText: String? = null
    var header: String? = null
    var images: OnboardingConfigApiModel.ImagesCopy? = null
    var subTitle1: String? = null
    var subTitle2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader aligned at the next key, even
          // when the unknown value is an object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actionButtonText = stringAdapter.fromJson(reader)
          if (actionButtonText == null) {
            throw Util.unexpectedNull("actionButtonText", "actionButtonText", reader)
          }
        }
        1 -> {
          favouritesActionButtonText = stringAdapter.fromJson(reader)
          // An explicit null fails at once with the key's name, before any later keys are read.
          if (favouritesActionButtonText == null) {
            throw Util.unexpectedNull("favouritesActionButtonText", "favouritesActionButtonText",
                reader)
          }
        }
        2 -> {
          header = stringAdapter.fromJson(reader)
          if (header == null) {
            throw Util.unexpectedNull("header", "header", reader)
          }
        }
        3 -> {
          images = imagesCopyAdapter.fromJson(reader)
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
        }
        4 -> {
          subTitle1 = stringAdapter.fromJson(reader)
          if (subTitle1 == null) {
            throw Util.unexpectedNull("subTitle1", "subTitle1", reader)
          }
        }
        5 -> {
          subTitle2 = stringAdapter.fromJson(reader)
          if (subTitle2 == null) {
            throw Util.unexpectedNull("subTitle2", "subTitle2", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after the object has been fully consumed. {"header":"H"}
    // alone would throw for actionButtonText, the first check, even though five keys are missing.
    if (actionButtonText == null) {
      throw Util.missingProperty("actionButtonText", "actionButtonText", reader)
    }
    if (favouritesActionButtonText == null) {
      throw Util.missingProperty("favouritesActionButtonText", "favouritesActionButtonText", reader)
    }
    if (header == null) {
      throw Util.missingProperty("header", "header", reader)
    }
    if (images == null) {
      throw Util.missingProperty("images", "images", reader)
    }
    if (subTitle1 == null) {
      throw Util.missingProperty("subTitle1", "subTitle1", reader)
    }
    if (subTitle2 == null) {
      throw Util.missingProperty("subTitle2", "subTitle2", reader)
    }
    return OnboardingConfigApiModel.PreferencesCopy(
        actionButtonText = actionButtonText,
        favouritesActionButtonText = favouritesActionButtonText,
        header = header,
        images = images,
        subTitle1 = subTitle1,
        subTitle2 = subTitle2
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.PreferencesCopy?) {
    // A null value cannot be written; wrap this adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the same six names that fromJson requires, so this method's output can be read back
    // by it.
    writer.beginObject()
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value_.actionButtonText)
    writer.name("favouritesActionButtonText")
    stringAdapter.toJson(writer, value_.favouritesActionButtonText)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("images")
    imagesCopyAdapter.toJson(writer, value_.images)
    writer.name("subTitle1")
    stringAdapter.toJson(writer, value_.subTitle1)
    writer.name("subTitle2")
    stringAdapter.toJson(writer, value_.subTitle2)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingConfigApiModel.PreferencesCopy)"
}
