/*
 * Converts PlayerEventRequestApiModel to and from a JSON object with the keys eventInterval, uri
 * and body. Each value goes through its own adapter, and those adapters are built once in the
 * constructor. Reading gathers the three values into locals and builds the model once the object
 * ends. Writing emits the three keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport

class PlayerEventRequestApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerEventRequestApiModel>() {

    /**
     * Key order fixes the indices that selectName returns: 0 for eventInterval, 1 for uri and 2
     * for body.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventInterval", "uri", "body"
    )

    /**
     * Uses the boxed Long type so the adapter can yield null, which matches the nullable property.
     */
    private val eventIntervalAdapter: JsonAdapter<Long?> = ClassRequestSupport.initRequest(
        moshi, Long::class.javaObjectType, "eventInterval", "adapter(...)"
    )

    private val uriAdapter: JsonAdapter<String?> = ClassRequestSupport.initRequest(
        moshi, String::class.java, "uri", "adapter(...)"
    )

    private val bodyAdapter: JsonAdapter<PlayerEventRequestBody?> = ClassRequestSupport.initRequest(
        moshi, PlayerEventRequestBody::class.java, "body", "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): PlayerEventRequestApiModel {
        reader.beginObject()
        var eventInterval: Long? = null
        var uri: String? = null
        var body: PlayerEventRequestBody? = null
        while (reader.hasNext()) {
            // Keys not in options give -1, and their values are skipped; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> eventInterval = eventIntervalAdapter.fromJson(reader)
                1 -> uri = uriAdapter.fromJson(reader)
                2 -> body = bodyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its property null, because this adapter applies no defaults and no
        // required checks.
        return PlayerEventRequestApiModel(eventInterval, uri, body)
    }

    override fun toJson(writer: JsonWriter, value_: PlayerEventRequestApiModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("eventInterval")
        eventIntervalAdapter.toJson(writer, value_.eventInterval)
        writer.name("uri")
        uriAdapter.toJson(writer, value_.uri)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerEventRequestApiModel)"
    }
}
