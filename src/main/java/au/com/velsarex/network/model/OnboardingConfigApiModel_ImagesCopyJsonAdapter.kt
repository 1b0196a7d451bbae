/*
 * Reads and writes ImagesCopy, a JSON object with the single required string "hero"; the other
 * copy adapters use it for their nested "images" property. Unknown keys are skipped, and fromJson
 * throws if "hero" is null or absent.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnboardingConfigApiModel_ImagesCopyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingConfigApiModel.ImagesCopy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hero")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hero")

  override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.ImagesCopy {
    var hero: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "hero" and -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hero = stringAdapter.fromJson(reader)
          if (hero == null) {
            throw Util.unexpectedNull("hero", "hero", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached when the object had no "hero" key; for example, {} runs the loop zero times and
    // fails here.
    if (hero == null) {
      throw Util.missingProperty("hero", "hero", reader)
    }
    return OnboardingConfigApiModel.ImagesCopy(
        hero = hero
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingConfigApiModel.ImagesCopy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hero")
    stringAdapter.toJson(writer, value_.hero)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingConfigApiModel.ImagesCopy)"
}
