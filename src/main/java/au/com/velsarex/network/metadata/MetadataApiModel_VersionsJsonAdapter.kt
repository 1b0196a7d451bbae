package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import kp.JsonAdapter
import kp.JsonReader
import kp.JsonWriter
import kp.Moshi
import lookup.AdapterLookup
import lp.Util

/**
 * Reads and writes MetadataApiModel.Versions. force is decoded by the Version adapter, and
 * marketUrl by the string adapter.
 */
class MetadataApiModel_VersionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataApiModel.Versions>() {

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Versions").append(')')
    }

    /**
     * The JSON key "market_url" maps to marketUrl, which is branch 1 and mask bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.a("force", "market_url")

    private val versionAdapter: JsonAdapter<MetadataApiModel.Version?> =
        AdapterLookup.lookup(moshi, MetadataApiModel.Version::class.java, "force", "adapter(...)")

    private val stringAdapter: JsonAdapter<String?> =
        AdapterLookup.lookup(moshi, String::class.java, "marketUrl", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.Versions>? = null

    override fun b(reader: JsonReader): MetadataApiModel.Versions {
        reader.c()

        // Only marketUrl has a default value, so only it is tracked in the mask.
        var mask = -1
        var force: MetadataApiModel.Version? = null
        var marketUrl: String? = null

        while (reader.q()) {
            when (reader.U(this.options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }

                // Reading force leaves the mask unchanged. A missing force reaches either
                // constructor as null.
                0 -> force = versionAdapter.b(reader)

                1 -> {
                    marketUrl = stringAdapter.b(reader)
                    mask = mask and 2.inv()
                }

            }
        }

        reader.o()

        // -3 is -1 with only bit 2 cleared, meaning marketUrl was read. Bit 1 belongs to force and
        // is never cleared here.
        if (mask == -3) {
            return MetadataApiModel.Versions(force = force, marketUrl = marketUrl)
        }
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.Versions::class.java.getDeclaredConstructor(
                MetadataApiModel.Version::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.c
            ).also { this.constructorRef = it }
        // When marketUrl was missing, mask stays -1 and its default applies. force is passed
        // exactly as read.
        return localConstructor.newInstance(force, marketUrl, mask, null)
    }

    override fun e(writer: JsonWriter, value_: MetadataApiModel.Versions?) {
        // A null value throws. Nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.c()
        writer.r("force")
        versionAdapter.e(writer, value_.force)
        writer.r("market_url")
        stringAdapter.e(writer, value_.marketUrl)
        writer.p()
    }
}
