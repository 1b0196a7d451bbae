/*
 * Converts DRM to and from JSON with Moshi, reading and writing its single property under
 * "com.widevine.alpha" through a nullable DRMUrl adapter. Reading uses the same mask scheme as
 * CDNPayloadJsonAdapter, but with one bit. An absent key leaves bit 0 set, and the defaults
 * constructor supplies null. A present key, even one with a null value, takes the direct
 * constructor.
 */
package au.com.velsarex.network.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import playback.DRMUrl

class DRMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DRM>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("com.widevine.alpha")

    private val nullableDrmUrlAdapter: JsonAdapter<DRMUrl?> =
        moshi.adapter(DRMUrl::class.java, emptySet(), "drmUrl")

    @Volatile
    private var constructorRef: Constructor<DRM>? = null

    override fun fromJson(reader: JsonReader): DRM {
        reader.beginObject()
        // Only bit 0 is used: once cleared the mask is 0xfffffffe and the direct call is taken,
        // while an untouched -1 selects the defaults constructor.
        var mask = -1
        var drmUrl: DRMUrl? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than com.widevine.alpha are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    drmUrl = nullableDrmUrlAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // The defaulted property was present, so no default needs filling in.
        if (mask == 0xfffffffe.toInt()) {
            return DRM(
                drmUrl
            )
        } else {
            // Both paths give a null drmUrl when the key is missing or null, because the default
            // is null as well.
            val localConstructor = this.constructorRef
                ?: DRM::class.java.getDeclaredConstructor(
                    DRMUrl::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker slot after the mask.
            return localConstructor.newInstance(
                drmUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DRM?) {
        // Writing requires a non-null DRM; nullable values must go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("com.widevine.alpha")
        nullableDrmUrlAdapter.toJson(writer, value.drmUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DRM)"
}
