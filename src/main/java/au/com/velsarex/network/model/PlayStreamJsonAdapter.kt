/*
 * Converts PlayStream to and from JSON with Moshi. No property has a default, so fromJson needs no
 * bit mask or reflective constructor. Each key matched against options sets a local, unknown keys
 * are skipped, and absent keys stay null. The manifest is delegated to whatever adapter Moshi
 * supplies for PlayManifest, which handles the nesting. toJson writes all seven properties in
 * declaration order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlayStreamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayStream>() {
  /**
   * Positions must line up with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "bitrate",
      "mediaFormat",
      "manifest",
      "provider",
      "mimeType",
      "urlProfile"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the boxed Int type so that a JSON null maps to a null bitrate.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "bitrate")

  private val manifestAdapter: JsonAdapter<PlayManifest?> =
      moshi.adapter(PlayManifest::class.java, emptySet(), "manifest")

  public override fun fromJson(reader: JsonReader): PlayStream {
    var id: String? = null
    var bitrate: Int? = null
    var mediaFormat: String? = null
    var manifest: PlayManifest? = null
    var provider: String? = null
    var mimeType: String? = null
    var urlProfile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> bitrate = intAdapter.fromJson(reader)
        2 -> mediaFormat = stringAdapter.fromJson(reader)
        3 -> manifest = manifestAdapter.fromJson(reader)
        4 -> provider = stringAdapter.fromJson(reader)
        5 -> mimeType = stringAdapter.fromJson(reader)
        6 -> urlProfile = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Direct constructor call; for example, JSON {"id":"a"} yields a PlayStream with id "a" and
    // every other field null.
    return PlayStream(
        id = id,
        bitrate = bitrate,
        mediaFormat = mediaFormat,
        manifest = manifest,
        provider = provider,
        mimeType = mimeType,
        urlProfile = urlProfile
    )
  }

  public override fun toJson(writer: JsonWriter, value: PlayStream?) {
    // A null top-level value is rejected; callers that need to write null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("bitrate")
    intAdapter.toJson(writer, value.bitrate)
    writer.name("mediaFormat")
    stringAdapter.toJson(writer, value.mediaFormat)
    writer.name("manifest")
    manifestAdapter.toJson(writer, value.manifest)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value.mimeType)
    writer.name("urlProfile")
    stringAdapter.toJson(writer, value.urlProfile)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlayStream").append(')') }
}
