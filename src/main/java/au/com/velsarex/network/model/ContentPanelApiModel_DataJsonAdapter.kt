/*
 * Converts ContentPanelApiModel.Data to and from a JSON object with six keys: three strings and
 * three nested objects. Each nested object is handed to its own adapter from the Moshi instance.
 * fromJson loops over whatever keys arrive in any order, fills the matching local and constructs
 * Data once the object ends. toJson always emits the six keys in the order of the options list.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_DataJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPanelApiModel.Data>() {
  /**
   * The when-branches in fromJson use these positions as indexes, 0 for id through 5 for
   * clickthrough. Inserting or reordering a name here means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "contentType", "type", "playback", "contentDisplay",
      "clickthrough")

  /**
   * One String adapter is shared by id, contentType and type because all three are read and
   * written the same way.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val playbackAdapter: JsonAdapter<ContentPanelApiModel.Playback?> =
      moshi.adapter<ContentPanelApiModel.Playback?>(ContentPanelApiModel.Playback::class.java,
      emptySet(), "playback")

  private val contentDisplayAdapter: JsonAdapter<ContentPanelApiModel.ContentDisplay?> =
      moshi.adapter<ContentPanelApiModel.ContentDisplay?>(
      ContentPanelApiModel.ContentDisplay::class.java, emptySet(), "contentDisplay")

  private val clickThroughAdapter: JsonAdapter<ContentPanelApiModel.ClickThrough?> =
      moshi.adapter<ContentPanelApiModel.ClickThrough?>(
      ContentPanelApiModel.ClickThrough::class.java, emptySet(), "clickthrough")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.Data {
    var id: String? = null
    var contentType: String? = null
    var type: String? = null
    var playback: ContentPanelApiModel.Playback? = null
    var contentDisplay: ContentPanelApiModel.ContentDisplay? = null
    var clickthrough: ContentPanelApiModel.ClickThrough? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
        }
        3 -> {
          playback = playbackAdapter.fromJson(reader)
        }
        4 -> {
          contentDisplay = contentDisplayAdapter.fromJson(reader)
        }
        5 -> {
          clickthrough = clickThroughAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key and skipValue consumes its entire value, including
          // any nested object or array, so the loop resumes at the next key. Dropping either call
          // would leave the reader out of step with the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, and id, contentType and type are all String. Reordering the
    // Data constructor's parameters would still compile but would silently swap those values.
    return ContentPanelApiModel.Data(
        id,
        contentType,
        type,
        playback,
        contentDisplay,
        clickthrough
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("playback")
    playbackAdapter.toJson(writer, value.playback)
    writer.name("contentDisplay")
    contentDisplayAdapter.toJson(writer, value.contentDisplay)
    writer.name("clickthrough")
    clickThroughAdapter.toJson(writer, value.clickthrough)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.Data").append(')')
  }
}
