package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StillWatchingConfigApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StillWatchingConfigApiModel>() {
  private val options = JsonReader.Options.of("isEnabled", "timeoutMs", "countdownMs", "episodeLimit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "isEnabled")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeoutMs")

  override fun fromJson(reader: JsonReader): StillWatchingConfigApiModel {
    var isEnabled: String? = null
    var timeoutMs: Long? = null
    var countdownMs: String? = null
    var episodeLimit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isEnabled = stringAdapter.fromJson(reader)
        1 -> timeoutMs = longAdapter.fromJson(reader)
        2 -> countdownMs = stringAdapter.fromJson(reader)
        3 -> episodeLimit = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StillWatchingConfigApiModel(
        isEnabled = isEnabled,
        timeoutMs = timeoutMs,
        countdownMs = countdownMs,
        episodeLimit = episodeLimit
    )
  }

  override fun toJson(writer: JsonWriter, value_: StillWatchingConfigApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    stringAdapter.toJson(writer, value_.isEnabled)
    writer.name("timeoutMs")
    longAdapter.toJson(writer, value_.timeoutMs)
    writer.name("countdownMs")
    stringAdapter.toJson(writer, value_.countdownMs)
    writer.name("episodeLimit")
    stringAdapter.toJson(writer, value_.episodeLimit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StillWatchingConfigApiModel)"
}
