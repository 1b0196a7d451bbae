/*
 * Reads and writes PlayData as a JSON object with ten keys, one per constructor parameter. Each
 * value type gets its own adapter, created once from the Moshi instance and reused across calls.
 * The String and Boolean adapters are shared between fields of the same type. Every field is
 * nullable and none has a default, so fromJson calls the constructor directly with no mask or
 * reflection, and any absent key simply leaves that field null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class PlayDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayData>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlayData").append(')')
  }

  /**
   * The order here fixes the indices that selectName returns in fromJson, so a new key must take
   * the same position in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", "assetTitle", "categoryId", "duration",
      "isLive", "isDrmProtected", "recommendedStream", "alternativeStreams", "playerEventRequest",
      "markers")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetId")

  /**
   * The boxed Float type asks Moshi for an adapter matching the nullable Float field rather than a
   * primitive float.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "duration")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isLive")

  private val playStreamAdapter: JsonAdapter<PlayStream?> = moshi.adapter(PlayStream::class.java, emptySet(),
      "recommendedStream")

  /**
   * Lists are requested as a parameterized List of PlayStream; markers below use the same pattern.
   */
  private val listOfPlayStreamAdapter: JsonAdapter<List<PlayStream>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, PlayStream::class.java),
      emptySet(), "alternativeStreams")

  private val playerEventRequestApiModelAdapter: JsonAdapter<PlayerEventRequestApiModel?> =
      moshi.adapter(PlayerEventRequestApiModel::class.java, emptySet(), "playerEventRequest")

  private val listOfMarkerAdapter: JsonAdapter<List<Marker>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Marker::class.java), emptySet(),
      "markers")

  override fun fromJson(reader: JsonReader): PlayData {
    var assetId: String? = null
    var assetTitle: String? = null
    var categoryId: String? = null
    var duration: Float? = null
    var isLive: Boolean? = null
    var isDrmProtected: Boolean? = null
    var recommendedStream: PlayStream? = null
    var alternativeStreams: List<PlayStream>? = null
    var playerEventRequest: PlayerEventRequestApiModel? = null
    var markers: List<Marker>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      // selectName gives the index of a known key or -1; unknown keys are skipped along with their
      // values so decoding continues.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key is decoded again and overwrites the earlier value, so the last occurrence
        // wins.
        0 -> assetId = this.stringAdapter.fromJson(reader)
        1 -> assetTitle = this.stringAdapter.fromJson(reader)
        2 -> categoryId = this.stringAdapter.fromJson(reader)
        3 -> duration = this.floatAdapter.fromJson(reader)
        4 -> isLive = this.booleanAdapter.fromJson(reader)
        5 -> isDrmProtected = this.booleanAdapter.fromJson(reader)
        6 -> recommendedStream = this.playStreamAdapter.fromJson(reader)
        7 -> alternativeStreams = this.listOfPlayStreamAdapter.fromJson(reader)
        8 -> playerEventRequest = this.playerEventRequestApiModelAdapter.fromJson(reader)
        9 -> markers = this.listOfMarkerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"assetId":"a1","isLive":true} yields assetId a1, isLive true and null for the
    // other eight fields.
    return PlayData(
        assetId = assetId,
        assetTitle = assetTitle,
        categoryId = categoryId,
        duration = duration,
        isLive = isLive,
        isDrmProtected = isDrmProtected,
        recommendedStream = recommendedStream,
        alternativeStreams = alternativeStreams,
        playerEventRequest = playerEventRequest,
        markers = markers
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayData?): Unit {
    // A null PlayData is rejected with IllegalArgumentException; callers that want null output
    // wrap this adapter with nullSafe.
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    // All ten keys are written in the same order as the options list, each through the adapter
    // used to read it.
    writer.beginObject()
    writer.name("assetId")
    this.stringAdapter.toJson(writer, value.assetId)
    writer.name("assetTitle")
    this.stringAdapter.toJson(writer, value.assetTitle)
    writer.name("categoryId")
    this.stringAdapter.toJson(writer, value.categoryId)
    writer.name("duration")
    this.floatAdapter.toJson(writer, value.duration)
    writer.name("isLive")
    this.booleanAdapter.toJson(writer, value.isLive)
    writer.name("isDrmProtected")
    this.booleanAdapter.toJson(writer, value.isDrmProtected)
    writer.name("recommendedStream")
    this.playStreamAdapter.toJson(writer, value.recommendedStream)
    writer.name("alternativeStreams")
    this.listOfPlayStreamAdapter.toJson(writer, value.alternativeStreams)
    writer.name("playerEventRequest")
    this.playerEventRequestApiModelAdapter.toJson(writer,
        value.playerEventRequest)
    writer.name("markers")
    this.listOfMarkerAdapter.toJson(writer, value.markers)
    writer.endObject()
  }
}
