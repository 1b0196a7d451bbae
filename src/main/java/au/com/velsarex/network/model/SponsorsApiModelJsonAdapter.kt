/*
 * Reads and writes SponsorsApiModel as a JSON object with a banner list and a display time.
 * Banners are decoded element by element by the Banner adapter that Moshi resolves for the list
 * type. The display time is a non-null Long: it keeps 0 when the key is absent and fails the parse
 * when the value is null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SponsorsApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SponsorsApiModel>() {
  private val options = JsonReader.Options.of("banners", "minimumDisplayTimeSeconds")

  /**
   * The parameterized List<Banner> type makes Moshi decode each element with the Banner adapter. A
   * JSON null leaves banners null.
   */
  private val listOfBannerAdapter: JsonAdapter<List<Banner>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "banners")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "minimumDisplayTimeSeconds")

  override fun fromJson(reader: JsonReader): SponsorsApiModel {
    var banners: List<Banner>? = null
    // An absent key keeps the declared default of 0.
    var minimumDisplayTimeSeconds = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banners = listOfBannerAdapter.fromJson(reader)
        // A present but null value fails with JsonDataException instead of falling back to 0, so
        // {"minimumDisplayTimeSeconds":null} is rejected while {} gives 0.
        1 -> minimumDisplayTimeSeconds = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minimumDisplayTimeSeconds", "minimumDisplayTimeSeconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsorsApiModel(banners = banners, minimumDisplayTimeSeconds = minimumDisplayTimeSeconds)
  }

  override fun toJson(writer: JsonWriter, value_: SponsorsApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // banners is written even when null, and the writer's null setting decides whether that key
    // appears. minimumDisplayTimeSeconds is always written as a number.
    writer.beginObject()
    writer.name("banners")
    listOfBannerAdapter.toJson(writer, value_.banners)
    writer.name("minimumDisplayTimeSeconds")
    longAdapter.toJson(writer, value_.minimumDisplayTimeSeconds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SponsorsApiModel)"
}
