/*
 * Converts ContentPanelApiModel.PlaybackInfo, a JSON object of ten keys, to and from its model.
 * Nine keys hold strings and share one String adapter. mediaDuration is the only numeric key and
 * has its own Long adapter. fromJson fills locals as keys arrive, skips unknown ones and builds
 * the model at the end of the object. toJson writes all ten keys in the options order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_PlaybackInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentPanelApiModel.PlaybackInfo>() {
  /**
   * selectName yields indexes 0 to 9 in this order, with mediaDuration at 3, and the when-branches
   * rely on them. Reordering here requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transmissionTime", "playbackType",
      "episodeTitle", "mediaDuration", "title", "assetId", "type", "genre", "season", "show")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "transmissionTime")

  /**
   * The boxed Long type allows the field to be null. A JSON number 3600 becomes 3600L, while a
   * fractional value such as 1.5 makes the read fail.
   */
  private val mediaDurationAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "mediaDuration")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.PlaybackInfo {
    var transmissionTime: String? = null
    var playbackType: String? = null
    var episodeTitle: String? = null
    var mediaDuration: Long? = null
    var title: String? = null
    var assetId: String? = null
    var type: String? = null
    var genre: String? = null
    var season: String? = null
    var show: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          transmissionTime = stringAdapter.fromJson(reader)
        }
        1 -> {
          playbackType = stringAdapter.fromJson(reader)
        }
        2 -> {
          episodeTitle = stringAdapter.fromJson(reader)
        }
        3 -> {
          mediaDuration = mediaDurationAdapter.fromJson(reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
        }
        5 -> {
          assetId = stringAdapter.fromJson(reader)
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
        }
        7 -> {
          genre = stringAdapter.fromJson(reader)
        }
        8 -> {
          season = stringAdapter.fromJson(reader)
        }
        9 -> {
          show = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, with nine of the ten being String. Reordering the constructor
    // would compile but mix values, except where a String would land on the Long parameter.
    return ContentPanelApiModel.PlaybackInfo(
        transmissionTime,
        playbackType,
        episodeTitle,
        mediaDuration,
        title,
        assetId,
        type,
        genre,
        season,
        show
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.PlaybackInfo?) {
    // A null PlaybackInfo is rejected here rather than written as JSON null. The exception message
    // names nullSafe() as the way to accept null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transmissionTime")
    stringAdapter.toJson(writer, value.transmissionTime)
    writer.name("playbackType")
    stringAdapter.toJson(writer, value.playbackType)
    writer.name("episodeTitle")
    stringAdapter.toJson(writer, value.episodeTitle)
    writer.name("mediaDuration")
    mediaDurationAdapter.toJson(writer, value.mediaDuration)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("assetId")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("genre")
    stringAdapter.toJson(writer, value.genre)
    writer.name("season")
    stringAdapter.toJson(writer, value.season)
    writer.name("show")
    stringAdapter.toJson(writer, value.show)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.PlaybackInfo").append(')')
  }
}
