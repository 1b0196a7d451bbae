/*
 * Maps a RemoveCopy to and from JSON: four required strings ("actionButtonText", "body",
 * "cancelButtonText", "title") and a nested "images" object handled by the ImagesCopy adapter.
 * fromJson scans keys in any order into local variables and skips unknown keys. It rejects
 * explicit nulls immediately and rejects absent keys after the object closes. toJson emits all
 * five properties in the same order as the options list.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_RemoveCopyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingConfigApiModel.RemoveCopy>() {
  /**
   * selectName returns these positions; for example, "cancelButtonText" gives 2 and "title" gives
   * 4. The branches below match this order, not the order in which the locals are declared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionButtonText", "body",
      "cancelButtonText", "images", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButtonText")

  private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
      moshi.adapter(OnboardingConfigApiModel.ImagesCopy::class.java, emptySet(), "images")

  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.RemoveCopy {
    // The locals are declared in a different order from the keys, which has no effect, because
    // only the branch indices tie names to variables.
    var images: OnboardingConfigApiModel.ImagesCopy? = null
    var actionButtonText: String? = null
    var body: String? = null
    var cancelButtonText: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unrecognised key, the name and its value, nested or not, are dropped and the
          // loop moves on.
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
          body = stringAdapter.fromJson(reader)
          if (body == null) {
            throw Util.unexpectedNull("body", "body", reader)
          }
        }
        2 -> {
          cancelButtonText = stringAdapter.fromJson(reader)
          if (cancelButtonText == null) {
            throw Util.unexpectedNull("cancelButtonText", "cancelButtonText", reader)
          }
        }
        3 -> {
          // A nested object missing "hero" throws from inside this call, so the error surfaces
          // before the outer object finishes.
          images = imagesCopyAdapter.fromJson(reader)
          if (images == null) {
            throw Util.unexpectedNull("images", "images", reader)
          }
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
      }
    }
    reader.endObject()
    // The missing-key checks follow options order, so an object lacking both "body" and "title"
    // reports "body".
    if (actionButtonText == null) {
      throw Util.missingProperty("actionButtonText", "actionButtonText", reader)
    }
    if (body == null) {
      throw Util.missingProperty("body", "body", reader)
    }
    if (cancelButtonText == null) {
      throw Util.missingProperty("cancelButtonText", "cancelButtonText", reader)
    }
    if (images == null) {
      throw Util.missingProperty("images", "images", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    return OnboardingConfigApiModel.RemoveCopy(
        images = images,
        actionButtonText = actionButtonText,
        body = body,
        cancelButtonText = cancelButtonText,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.RemoveCopy?) {
    // Writing null throws; use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // These calls fix the output key order, whatever order the keys arrived in when read.
    writer.beginObject()
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value_.actionButtonText)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("cancelButtonText")
    stringAdapter.toJson(writer, value_.cancelButtonText)
    writer.name("images")
    imagesCopyAdapter.toJson(writer, value_.images)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingConfigApiModel.RemoveCopy)"
}
