/*
 * Turns a JSON object into a FavouritesCopy and back with Moshi, with seven required properties:
 * six strings read through one shared String adapter and a nested "images" object read through the
 * ImagesCopy adapter. fromJson scans keys in any order and stores each value in a local nullable
 * variable. After the object closes, it checks that every property was seen before building the
 * value. toJson writes all seven names in a fixed order, nesting the images object between the
 * strings. Both adapters come from the Moshi instance passed to the constructor, so ImagesCopy
 * must be resolvable there.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_FavouritesCopyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingConfigApiModel.FavouritesCopy>() {
  /**
   * The order of names here fixes the indices that selectName returns, and the when branches below
   * rely on them: "images" is 3 and "title" is 6. Reordering this list without renumbering the
   * branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionButtonText", "body",
      "emptyStateActionButtonText", "images", "subTitle1", "subTitle2", "title")

  /**
   * A single String adapter is reused for all six string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButtonText")

  private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
      moshi.adapter(OnboardingConfigApiModel.ImagesCopy::class.java, emptySet(), "images")

  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.FavouritesCopy {
    var actionButtonText: String? = null
    var body: String? = null
    var emptyStateActionButtonText: String? = null
    var images: OnboardingConfigApiModel.ImagesCopy? = null
    var subTitle1: String? = null
    var subTitle2: String? = null
    var title: String? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value because each
    // branch simply reassigns its variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys give -1, and both the name and its whole value, including a nested object
          // or array, are skipped so that extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actionButtonText = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here at once, while an absent key is only caught
          // after endObject.
          if (actionButtonText == null) {
            throw Util.unexpectedNull("actionButtonText", "actionButtonText", reader)
          }
        }
        1 -> {
          body = stringAdapter.fromJson(reader)
          if (body == null) {
            throw Util.unexpectedNull("body", "body", reader)
          }
        }
        2 -> {
          emptyStateActionButtonText = stringAdapter.fromJson(reader)
          if (emptyStateActionButtonText == null) {
            throw Util.unexpectedNull("emptyStateActionButtonText", "emptyStateActionButtonText",
                reader)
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
        6 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null. For example, an object with every key
    // except "subTitle2" passes the loop and throws at the subTitle2 check. The checks run in
    // options order, so the first missing property in that order is the one reported.
    if (actionButtonText == null) {
      throw Util.missingProperty("actionButtonText", "actionButtonText", reader)
    }
    if (body == null) {
      throw Util.missingProperty("body", "body", reader)
    }
    if (emptyStateActionButtonText == null) {
      throw Util.missingProperty("emptyStateActionButtonText", "emptyStateActionButtonText", reader)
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
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    return OnboardingConfigApiModel.FavouritesCopy(
        actionButtonText = actionButtonText,
        body = body,
        emptyStateActionButtonText = emptyStateActionButtonText,
        images = images,
        subTitle1 = subTitle1,
        subTitle2 = subTitle2,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.FavouritesCopy?) {
    // A null value cannot be written directly, so callers with a nullable field must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value_.actionButtonText)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("emptyStateActionButtonText")
    stringAdapter.toJson(writer, value_.emptyStateActionButtonText)
    writer.name("images")
    imagesCopyAdapter.toJson(writer, value_.images)
    writer.name("subTitle1")
    stringAdapter.toJson(writer, value_.subTitle1)
    writer.name("subTitle2")
    stringAdapter.toJson(writer, value_.subTitle2)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingConfigApiModel.FavouritesCopy)"
}
