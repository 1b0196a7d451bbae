/*
 * Reads and writes LoginHeaderImages as a JSON object holding two string arrays, "posterImages"
 * and "posterImagesMobile". Both fields go through the single list adapter built once in the
 * constructor, so they are parsed the same way. Unknown keys are skipped, and a missing key leaves
 * its list null rather than empty.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginHeaderImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginHeaderImages>() {
  private val options = JsonReader.Options.of("posterImages", "posterImagesMobile")
  /**
   * This one List<String> adapter serves both fields, even though it is created with the
   * "posterImages" name.
   */
  private val listAdapter = moshi.adapter<List<String>>(
      Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "posterImages")

  override fun fromJson(reader: JsonReader): LoginHeaderImages? {
    reader.beginObject()
    var posterImages: List<String>? = null
    var posterImagesMobile: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, because each branch assigns its local
        // variable again.
        0 -> posterImages = listAdapter.fromJson(reader)
        1 -> posterImagesMobile = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginHeaderImages(
        posterImages,
        posterImagesMobile
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginHeaderImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posterImages")
    listAdapter.toJson(writer, value_.posterImages)
    writer.name("posterImagesMobile")
    listAdapter.toJson(writer, value_.posterImagesMobile)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LoginHeaderImages)"
}
