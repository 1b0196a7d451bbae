/*
 * Converts CDNPayload to and from JSON with Moshi, handing each property to a sub-adapter that is
 * fetched from the Moshi instance at construction. Reading walks the object once and matches each
 * key by its position in options. It keeps values in locals and clears one mask bit for each
 * defaulted property it sees. After the object closes, a fully cleared mask goes straight to the
 * primary constructor. Otherwise a constructor found by reflection receives the mask, so the data
 * class fills in its own defaults for the missing properties. Writing emits all ten keys in a
 * fixed order.
 */
package au.com.velsarex.network.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.drm2.NetworkStats

class CDNPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CDNPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("useCDN",
        "streamSourcesPrefix", "network", "localisedRules", "mediaFormat", "drm_mediaformat",
        "ssai", "drm_enabled", "drm", "contentType")

    /**
     * Used only for useCDN; a JSON null it returns is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "useCDN")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "streamSourcesPrefix")

    private val nullableNetworkStatsAdapter: JsonAdapter<NetworkStats?> =
        moshi.adapter(NetworkStats::class.java, emptySet(), "network")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "localisedRules")

    /**
     * Shared by mediaFormat, drm_mediaformat and contentType, which are all nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mediaFormat")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ssai")

    /**
     * Used only for drm_enabled, whose property is a non-null Boolean; ssai uses the boxed
     * nullable adapter above.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "drmEnabled")

    private val nullableDRMAdapter: JsonAdapter<DRM?> = moshi.adapter(DRM::class.java, emptySet(),
        "drm")

    @Volatile
    private var constructorRef: Constructor<CDNPayload>? = null

    override fun fromJson(reader: JsonReader): CDNPayload {
        // Starts at false and is only ever replaced by a non-null value, so the later !! cannot
        // fail.
        var drmEnabled: Boolean? = false
        reader.beginObject()
        // All bits set; bits 4 to 9 stand for the six defaulted parameters, from mediaFormat
        // (0x10) to contentType (0x200), and a bit still set later tells the constructor to use
        // that parameter's default.
        var mask = -1
        // Properties without defaults simply stay null when their keys are absent; useCDN is
        // checked only after the loop.
        var useCDN: String? = null
        var streamSourcesPrefix: Int? = null
        var network: NetworkStats? = null
        var localisedRules: List<String>? = null
        var mediaFormat: String? = null
        var drmMediaformat: String? = null
        var ssai: Boolean? = null
        var drm: DRM? = null
        var contentType: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null useCDN fails here; an absent one fails after the loop
                    // with a missing-property error instead.
                    useCDN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCDN", "useCDN",
                        reader)
                }
                // No mask bit here: streamSourcesPrefix, network and localisedRules have no
                // default, so absence and null both give null.
                1 -> streamSourcesPrefix = nullableIntAdapter.fromJson(reader)
                2 -> network = nullableNetworkStatsAdapter.fromJson(reader)
                3 -> localisedRules = nullableListOfStringAdapter.fromJson(reader)
                4 -> {
                    mediaFormat = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null keeps null
                    // while an absent key gets the declared default.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    drmMediaformat = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    ssai = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // Unlike ssai, a JSON null here throws, because drmEnabled cannot hold null.
                    drmEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drmEnabled",
                        "drm_enabled", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    drm = nullableDRMAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so no default needs filling in.
        if (mask == 0xfffffc0f.toInt()) {
            // useCDN is the only property whose absence is an error.
            return CDNPayload(useCDN ?: throw Util.missingProperty("useCDN", "useCDN", reader), streamSourcesPrefix, network, localisedRules, mediaFormat, drmMediaformat, ssai, drmEnabled!!, drm, contentType)
        } else {
            // Example: if only ssai is missing, bit 0x40 stays set, giving mask 0xfffffc4f, and
            // this constructor gives ssai its default false while keeping the other values. The
            // parameter types mirror CDNPayload's properties, followed by the Int mask and the
            // marker, so they must change whenever the class does.
            val localConstructor = this.constructorRef ?:
                CDNPayload::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, NetworkStats::class.java, List::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.java, DRM::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so that the reflective lookup normally happens once per adapter
                    // instance.
                    this.constructorRef = it
                }
            // The trailing null fills the marker slot; the mask decides which of the passed values
            // are replaced by defaults.
            return localConstructor.newInstance(
                useCDN ?: throw Util.missingProperty("useCDN", "useCDN", reader),
                streamSourcesPrefix,
                network,
                localisedRules,
                mediaFormat,
                drmMediaformat,
                ssai,
                drmEnabled,
                drm,
                contentType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CDNPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same JSON names that fromJson matches, including drm_mediaformat and
        // drm_enabled.
        writer.beginObject()
        writer.name("useCDN")
        stringAdapter.toJson(writer, value.useCDN)
        writer.name("streamSourcesPrefix")
        nullableIntAdapter.toJson(writer, value.streamSourcesPrefix)
        writer.name("network")
        nullableNetworkStatsAdapter.toJson(writer, value.network)
        writer.name("localisedRules")
        nullableListOfStringAdapter.toJson(writer, value.localisedRules)
        writer.name("mediaFormat")
        nullableStringAdapter.toJson(writer, value.mediaFormat)
        writer.name("drm_mediaformat")
        nullableStringAdapter.toJson(writer, value.drmMediaFormat)
        writer.name("ssai")
        nullableBooleanAdapter.toJson(writer, value.ssai)
        writer.name("drm_enabled")
        booleanAdapter.toJson(writer, value.drmEnabled)
        writer.name("drm")
        nullableDRMAdapter.toJson(writer, value.drm)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CDNPayload)"
}
