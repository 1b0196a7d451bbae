/*
 * Maps the images object of a content panel, whose eight keys all hold strings, to and from
 * ContentPanelApiModel.Images. A single String adapter serves every key. fromJson accepts the keys
 * in any order and ignores unlisted ones. toJson writes all eight keys in a fixed order. The Moshi
 * instance is used only once, to obtain that adapter at construction.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentPanelApiModel_ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPanelApiModel.Images>() {
  /**
   * selectName returns the position in this list, so hero is 0 and badge is 7, matching the
   * when-branches below. Any change here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hero", "tilePortrait", "tile",
      "menuItemSelected", "heroPortrait", "menuItem", "badgePortrait", "badge")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hero")

  override fun fromJson(reader: JsonReader): ContentPanelApiModel.Images {
    // Each field starts as null and stays null when its key is absent. An input holding only
    // {"tile":"t"} yields Images with tile = "t" and the other seven null.
    var hero: String? = null
    var tilePortrait: String? = null
    var tile: String? = null
    var menuItemSelected: String? = null
    var heroPortrait: String? = null
    var menuItem: String? = null
    var badgePortrait: String? = null
    var badge: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hero = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          tilePortrait = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          tile = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          menuItemSelected = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          heroPortrait = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          menuItem = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          badgePortrait = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          badge = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each value to its parameter by name, so reordering the Images
    // constructor cannot mix up these eight same-typed strings.
    return ContentPanelApiModel.Images(
        hero = hero,
        tilePortrait = tilePortrait,
        tile = tile,
        menuItemSelected = menuItemSelected,
        heroPortrait = heroPortrait,
        menuItem = menuItem,
        badgePortrait = badgePortrait,
        badge = badge
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Images?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. The null is handed to the adapter, and
    // whether it appears in the output depends on that adapter and the writer's settings.
    writer.beginObject()
    writer.name("hero")
    nullableStringAdapter.toJson(writer, value.hero)
    writer.name("tilePortrait")
    nullableStringAdapter.toJson(writer, value.tilePortrait)
    writer.name("tile")
    nullableStringAdapter.toJson(writer, value.tile)
    writer.name("menuItemSelected")
    nullableStringAdapter.toJson(writer, value.menuItemSelected)
    writer.name("heroPortrait")
    nullableStringAdapter.toJson(writer, value.heroPortrait)
    writer.name("menuItem")
    nullableStringAdapter.toJson(writer, value.menuItem)
    writer.name("badgePortrait")
    nullableStringAdapter.toJson(writer, value.badgePortrait)
    writer.name("badge")
    nullableStringAdapter.toJson(writer, value.badge)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentPanelApiModel.Images").append(')')
  }
}
