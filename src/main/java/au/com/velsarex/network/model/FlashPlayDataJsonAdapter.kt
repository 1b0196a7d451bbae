/*
 * Reads and writes FlashPlayData as a JSON object with Moshi. fromJson walks the object's names
 * and matches each one against the options table by index. It decodes the value with the delegate
 * adapter for that field's type into a local variable, then builds the data class once the object
 * closes. toJson hands every field to the same delegates, in table order. The delegates are looked
 * up from the Moshi instance once, at construction, and both directions share them.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FlashPlayDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlashPlayData>() {
  /**
   * The position of each name in this table is the index selectName returns in fromJson, so
   * reordering the names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", "assetTitle",
      "categoryId", "duration", "isLive", "isDrmProtected", "recommendedStream",
      "alternativeStreams", "playerEventRequest", "markers", "adTag")

  /**
   * This one String adapter is shared by assetId, assetTitle, categoryId and adTag, even though it
   * is requested under assetId's name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * The boxed Float type lets a JSON null decode to null instead of needing a primitive value.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "duration")

  /**
   * The boxed Boolean type serves both isLive and isDrmProtected, so either can decode to null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLive")

  private val flashPlayStreamAdapter: JsonAdapter<FlashPlayStream?> =
      moshi.adapter(FlashPlayStream::class.java, emptySet(), "recommendedStream")

  /**
   * newParameterizedType builds the List<FlashPlayStream> type, so Moshi returns a list adapter
   * that decodes each element as a FlashPlayStream.
   */
  private val nullableListOfFlashPlayStreamAdapter: JsonAdapter<List<FlashPlayStream>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FlashPlayStream::class.java),
      emptySet(), "alternativeStreams")

  private val nullablePlayerEventRequestApiModelAdapter:
      JsonAdapter<PlayerEventRequestApiModel?> =
      moshi.adapter(PlayerEventRequestApiModel::class.java, emptySet(), "playerEventRequest")

  private val nullableListOfMarkerAdapter: JsonAdapter<List<Marker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Marker::class.java), emptySet(),
      "markers")

  override fun toString(): String = "GeneratedJsonAdapter(FlashPlayData)"

  /**
   * Example: for {"assetId":"a","extra":1}, assetId is set to "a", the key "extra" is skipped, and
   * every other field comes back null.
   */
  override fun fromJson(reader: JsonReader): FlashPlayData {
    var assetId: String? = null
    var assetTitle: String? = null
    var categoryId: String? = null
    var duration: Float? = null
    var isLive: Boolean? = null
    var isDrmProtected: Boolean? = null
    var recommendedStream: FlashPlayStream? = null
    var alternativeStreams: List<FlashPlayStream>? = null
    var playerEventRequest: PlayerEventRequestApiModel? = null
    var markers: List<Marker>? = null
    var adTag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> assetId = stringAdapter.fromJson(reader)
        1 -> assetTitle = stringAdapter.fromJson(reader)
        2 -> categoryId = stringAdapter.fromJson(reader)
        3 -> duration = floatAdapter.fromJson(reader)
        4 -> isLive = booleanAdapter.fromJson(reader)
        5 -> isDrmProtected = booleanAdapter.fromJson(reader)
        6 -> recommendedStream = flashPlayStreamAdapter.fromJson(reader)
        7 -> alternativeStreams = nullableListOfFlashPlayStreamAdapter.fromJson(reader)
        8 -> playerEventRequest = nullablePlayerEventRequestApiModelAdapter.fromJson(reader)
        9 -> markers = nullableListOfMarkerAdapter.fromJson(reader)
        10 -> adTag = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skip calls are needed; skipping only the name would leave the reader positioned
          // on the unknown value.
          reader.skipValue()
        }
      }
    }
    // endObject fails unless the reader is now at the object's closing brace.
    reader.endObject()
    // All eleven arguments are passed explicitly, so adTag's default is never used and any missing
    // key simply yields null.
    return FlashPlayData(
        assetId = assetId,
        assetTitle = assetTitle,
        categoryId = categoryId,
        duration = duration,
        isLive = isLive,
        isDrmProtected = isDrmProtected,
        recommendedStream = recommendedStream,
        alternativeStreams = alternativeStreams,
        playerEventRequest = playerEventRequest,
        markers = markers,
        adTag = adTag
    )
  }

  /**
   * A null FlashPlayData throws here instead of being written as JSON null; wrapping the adapter
   * in nullSafe handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: FlashPlayData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetId")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("assetTitle")
    stringAdapter.toJson(writer, value_.assetTitle)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("duration")
    floatAdapter.toJson(writer, value_.duration)
    writer.name("isLive")
    booleanAdapter.toJson(writer, value_.isLive)
    writer.name("isDrmProtected")
    booleanAdapter.toJson(writer, value_.isDrmProtected)
    writer.name("recommendedStream")
    flashPlayStreamAdapter.toJson(writer, value_.recommendedStream)
    writer.name("alternativeStreams")
    nullableListOfFlashPlayStreamAdapter.toJson(writer, value_.alternativeStreams)
    writer.name("playerEventRequest")
    nullablePlayerEventRequestApiModelAdapter.toJson(writer, value_.playerEventRequest)
    writer.name("markers")
    nullableListOfMarkerAdapter.toJson(writer, value_.markers)
    writer.name("adTag")
    stringAdapter.toJson(writer, value_.adTag)
    writer.endObject()
  }
}
