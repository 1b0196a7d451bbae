/*
 * Converts JSON objects to and from MetadataApiModel.RateUs, which has three Long fields
 * (duration, promptShortDelay, promptLongDelay) and one Float field (buffer). fromJson matches
 * each key by index, reads it with the Long or Float adapter, and clears that key's mask bit. A
 * complete object goes straight to the primary constructor. Otherwise the cached synthetic
 * constructor supplies defaults for the keys that were missing. toJson writes the four keys in
 * fixed order.
 */
package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup
import com.squareup.moshi.internal.Util

class MetadataApiModel_RateUsJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataApiModel.RateUs>() {

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.RateUs").append(')')
    }

    /**
     * Positions 0 to 3 here match mask bits 1, 2, 4 and 8 and the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "buffer",
        "promptShortDelay",
        "promptLongDelay"
    )

    /**
     * duration, promptShortDelay and promptLongDelay all read and write through this boxed Long
     * adapter.
     */
    private val longAdapter: JsonAdapter<Long?> =
        AdapterLookup.lookup(moshi, Long::class.javaObjectType, "duration", "adapter(...)")

    /**
     * Only buffer uses the Float adapter.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        AdapterLookup.lookup(moshi, Float::class.javaObjectType, "buffer", "adapter(...)")

    /**
     * Set lazily the first time a partial object is read, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.RateUs>? = null

    override fun fromJson(reader: JsonReader): MetadataApiModel.RateUs {
        reader.beginObject()

        // Bits 0 to 3 start set; each key read clears its own bit, even when its value is null.
        var mask = -1
        var duration: Long? = null
        var buffer: Float? = null
        var promptShortDelay: Long? = null
        var promptLongDelay: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised entries are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    duration = longAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    buffer = floatAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    promptShortDelay = longAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    promptLongDelay = longAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

            }
        }

        reader.endObject()

        // Every property was present: use the primary constructor; otherwise the
        // synthetic default constructor fills in the ones whose mask bit is still set.
        if (mask == -16) {
            // -16 is -1 with bits 0 to 3 cleared, i.e. all four keys were present.
            return MetadataApiModel.RateUs(
                duration = duration,
                buffer = buffer,
                promptShortDelay = promptShortDelay,
                promptLongDelay = promptLongDelay
            )
        }
        // Example: JSON holding only duration and buffer leaves mask -1 & ~1 & ~2 = -4, so
        // promptShortDelay and promptLongDelay get their declared defaults. The parameter types
        // are boxed Long and Float to match the nullable constructor parameters.
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.RateUs::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Float::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask goes in after the four values, then null for the marker parameter.
        return localConstructor.newInstance(
            duration,
            buffer,
            promptShortDelay,
            promptLongDelay,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.RateUs?) {
        // Null is refused here; wrap with nullSafe() to permit it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes duration, buffer, promptShortDelay, promptLongDelay in that order.
        writer.beginObject()
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("buffer")
        floatAdapter.toJson(writer, value_.buffer)
        writer.name("promptShortDelay")
        longAdapter.toJson(writer, value_.promptShortDelay)
        writer.name("promptLongDelay")
        longAdapter.toJson(writer, value_.promptLongDelay)
        writer.endObject()
    }
}
