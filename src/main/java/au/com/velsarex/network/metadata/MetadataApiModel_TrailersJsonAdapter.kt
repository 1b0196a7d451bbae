/*
 * Converts JSON objects to and from MetadataApiModel.Trailers, with two nullable Int timers,
 * autoplayTimer and autoscrollTimer. fromJson reads them through one Int adapter, tracks which
 * keys appeared in a two-bit mask, and uses the primary constructor only when both were seen.
 * Otherwise the reflective default-argument constructor, cached in constructorRef, is used. toJson
 * writes both keys back.
 */
package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup
import com.squareup.moshi.internal.Util

class MetadataApiModel_TrailersJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataApiModel.Trailers>() {

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Trailers").append(')')
    }

    /**
     * Index 0 is autoplayTimer (mask bit 1), index 1 is autoscrollTimer (mask bit 2).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("autoplayTimer", "autoscrollTimer")

    /**
     * Boxed Int adapter, so either timer can be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        AdapterLookup.lookup(moshi, Int::class.javaObjectType, "autoplayTimer", "adapter(...)")

    /**
     * Looked up once by the default-argument path and kept for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.Trailers>? = null

    override fun fromJson(reader: JsonReader): MetadataApiModel.Trailers {
        reader.beginObject()

        // Both low bits start set; reading a key clears its bit, with JSON null counting as
        // present.
        var mask = -1
        var autoplayTimer: Int? = null
        var autoscrollTimer: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Entries under other keys are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    autoplayTimer = integerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    autoscrollTimer = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

            }
        }

        reader.endObject()

        // Every property was present: use the primary constructor; otherwise the
        // synthetic default constructor fills in the ones whose mask bit is still set.
        if (mask == -4) {
            // -4 means both bits were cleared.
            return MetadataApiModel.Trailers(
                autoplayTimer = autoplayTimer,
                autoscrollTimer = autoscrollTimer
            )
        }
        // Example: only autoscrollTimer present gives -1 & ~2 = -3; bit 0 is still set, so the
        // generated constructor uses autoplayTimer's default.
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.Trailers::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(autoplayTimer, autoscrollTimer, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.Trailers?) {
        // Refuses null; use nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both timers are written in declaration order, whether or not they are null.
        writer.beginObject()
        writer.name("autoplayTimer")
        integerAdapter.toJson(writer, value_.autoplayTimer)
        writer.name("autoscrollTimer")
        integerAdapter.toJson(writer, value_.autoscrollTimer)
        writer.endObject()
    }
}
