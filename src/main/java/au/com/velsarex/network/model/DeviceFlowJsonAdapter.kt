/*
 * Reads and writes DeviceFlow objects with four required keys: a primitive boolean and long plus
 * nested Timeout and RateLimit objects handled by adapters from Moshi. fromJson gathers values by
 * key in any order and ignores unknown keys, checking for missing ones only at the end. toJson
 * emits the keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceFlowJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceFlow>() {

    /**
     * Positions 0 to 3 are the branch numbers used in fromJson, so this list and the when branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "refreshIntervalInSeconds",
        "timeout",
        "rateLimit"
    )

    private val enabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    /**
     * Labelled refreshInterval, while the JSON key is refreshIntervalInSeconds; both names are
     * passed to the error calls below.
     */
    private val refreshIntervalAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "refreshInterval")

    private val timeoutAdapter: JsonAdapter<Timeout> =
        moshi.adapter(Timeout::class.java, emptySet(), "timeout")

    private val rateLimitAdapter: JsonAdapter<RateLimit> =
        moshi.adapter(RateLimit::class.java, emptySet(), "rateLimit")

    override fun fromJson(reader: JsonReader): DeviceFlow {
        var enabled: Boolean? = null
        var refreshInterval: Long? = null
        var timeout: Timeout? = null
        var rateLimit: RateLimit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"enabled": true, "refreshIntervalInSeconds": 60, "timeout": {...}, "rateLimit":
            // {...}}, the four branches fill all four locals; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enabled",
                    "enabled",
                    reader
                )
                1 -> refreshInterval = refreshIntervalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "refreshInterval",
                        "refreshIntervalInSeconds",
                        reader
                    )
                2 -> timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeout",
                    "timeout",
                    reader
                )
                3 -> rateLimit = rateLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rateLimit",
                    "rateLimit",
                    reader
                )
                -1 -> {
                    // An unmatched name is still pending after selectName returns -1, so it is
                    // skipped first, then its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the input is still null here and throws missingProperty, naming
        // both the property and its JSON key.
        return DeviceFlow(
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            refreshInterval ?: throw Util.missingProperty(
                "refreshInterval",
                "refreshIntervalInSeconds",
                reader
            ), timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            rateLimit
                ?: throw Util.missingProperty("rateLimit", "rateLimit", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeviceFlow?
    ) {
        // A null value cannot be written as an object; callers that need JSON null must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.name("refreshIntervalInSeconds")
        refreshIntervalAdapter.toJson(writer, value.refreshInterval)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.name("rateLimit")
        rateLimitAdapter.toJson(writer, value.rateLimit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceFlow)"
    }
}
