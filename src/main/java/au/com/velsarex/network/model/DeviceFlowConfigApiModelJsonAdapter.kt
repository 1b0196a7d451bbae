/*
 * Converts JSON objects to and from DeviceFlowConfigApiModel, passing the nested deviceFlow object
 * to a DeviceFlow adapter taken from Moshi. fromJson stores each known key in a nullable local and
 * skips unknown keys. It builds the model only after the whole object is read, so key order in the
 * input does not matter. Both keys are required.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceFlowConfigApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceFlowConfigApiModel>() {

    /**
     * Each name's index here is the branch number matched in fromJson, so any reordering or
     * insertion must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "configRefreshIntervalInSeconds",
        "deviceFlow"
    )

    /**
     * The last argument is the Kotlin property name, which differs from the JSON key
     * configRefreshIntervalInSeconds.
     */
    private val configRefreshIntervalAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "configRefreshInterval")

    private val deviceFlowAdapter: JsonAdapter<DeviceFlow> =
        moshi.adapter(DeviceFlow::class.java, emptySet(), "deviceFlow")

    override fun fromJson(reader: JsonReader): DeviceFlowConfigApiModel {
        var configRefreshInterval: Long? = null
        var deviceFlow: DeviceFlow? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> configRefreshInterval = configRefreshIntervalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "configRefreshInterval",
                        "configRefreshIntervalInSeconds",
                        reader
                    )
                1 -> deviceFlow = deviceFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceFlow",
                    "deviceFlow",
                    reader
                )
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name must be
                    // skipped before its value; for "extra": [1, 2], both the name and the whole
                    // array are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and throws missingProperty here, after
        // endObject, instead of using a default.
        return DeviceFlowConfigApiModel(
            configRefreshInterval ?: throw Util.missingProperty(
                "configRefreshInterval",
                "configRefreshIntervalInSeconds",
                reader
            ), deviceFlow
                ?: throw Util.missingProperty("deviceFlow", "deviceFlow", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeviceFlowConfigApiModel?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("configRefreshIntervalInSeconds")
        configRefreshIntervalAdapter.toJson(writer, value.configRefreshInterval)
        writer.name("deviceFlow")
        deviceFlowAdapter.toJson(writer, value.deviceFlow)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceFlowConfigApiModel)"
    }
}
