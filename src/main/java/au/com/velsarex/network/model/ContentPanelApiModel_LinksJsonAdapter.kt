/*
 * Converts ContentPanelApiModel.Links, an object of seven string-valued keys, to and from JSON.
 * One String adapter obtained from Moshi handles every key. fromJson gathers the keys in any
 * order, ignoring names outside the list and leaving missing ones null. toJson writes all seven
 * keys in the listed order, passing nulls through to the adapter.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_LinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentPanelApiModel.Links>() {
  /**
   * The when-branches index into this list, from related as 0 to parent as 6. Adding a key needs
   * both a new entry here and a new branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("related", "hud", "watchlist",
      "surpriseMe", "panels", "next", "parent")

  /**
   * Shared by all seven fields, since each holds a string.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "related")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.Links {
    var related: String? = null
    var hud: String? = null
    var watchlist: String? = null
    var surpriseMe: String? = null
    var panels: String? = null
    var next: String? = null
    var parent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          related = stringAdapter.fromJson(reader)
        }
        1 -> {
          hud = stringAdapter.fromJson(reader)
        }
        2 -> {
          watchlist = stringAdapter.fromJson(reader)
        }
        3 -> {
          surpriseMe = stringAdapter.fromJson(reader)
        }
        4 -> {
          panels = stringAdapter.fromJson(reader)
        }
        5 -> {
          next = stringAdapter.fromJson(reader)
        }
        6 -> {
          parent = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, including any nested structure, keeps the
          // reader aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep each string bound to the correct parameter even if the Links
    // constructor is reordered.
    return ContentPanelApiModel.Links(
        related = related,
        hud = hud,
        watchlist = watchlist,
        surpriseMe = surpriseMe,
        panels = panels,
        next = next,
        parent = parent
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("related")
    stringAdapter.toJson(writer, value.related)
    writer.name("hud")
    stringAdapter.toJson(writer, value.hud)
    writer.name("watchlist")
    stringAdapter.toJson(writer, value.watchlist)
    writer.name("surpriseMe")
    stringAdapter.toJson(writer, value.surpriseMe)
    writer.name("panels")
    stringAdapter.toJson(writer, value.panels)
    writer.name("next")
    stringAdapter.toJson(writer, value.next)
    writer.name("parent")
    stringAdapter.toJson(writer, value.parent)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.Links").append(')')
  }
}
