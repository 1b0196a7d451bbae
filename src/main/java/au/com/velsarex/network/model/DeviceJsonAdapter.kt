/*
 * Reads and writes Device objects whose four required fields, id, type, brand and model, are all
 * strings handled by one shared String adapter. fromJson accepts the keys in any order and drops
 * unknown keys. It throws if any field is null or missing. toJson writes the keys in a fixed
 * order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "brand", "model")

    /**
     * Although labelled "id", this one adapter serves all four fields, so any change to how it
     * reads strings affects each of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Device {
        var id: String? = null
        var type: String? = null
        var brand: String? = null
        var model: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index from selectName follows the order of names in options: 0 is id and 3 is
            // model.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                2 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brand",
                    "brand",
                    reader
                )
                3 -> model = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"id": "a", "type": "b", "brand": "c"}, the loop ends with model still null,
        // so missingProperty is thrown for model.
        return Device(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            brand ?: throw Util.missingProperty("brand", "brand", reader),
            model ?: throw Util.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Device?
    ) {
        // Writing null directly throws; nullSafe() is needed for nullable values.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Device)"
    }
}
