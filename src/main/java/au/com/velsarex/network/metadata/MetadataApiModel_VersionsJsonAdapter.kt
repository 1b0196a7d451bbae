/*
 * Converts JSON objects to and from MetadataApiModel.Versions, whose force field is a nested
 * Version object and whose market_url key maps to marketUrl. Nested Version values are delegated
 * to the adapter obtained for that type. fromJson tracks only marketUrl in its mask. When
 * market_url is present it calls the primary constructor; when it is absent it calls the cached
 * synthetic constructor, which supplies marketUrl's default. toJson writes force and then
 * market_url.
 */
package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup
import com.squareup.moshi.internal.Util

class MetadataApiModel_VersionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataApiModel.Versions>() {

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Versions").append(')')
    }

    /**
     * Index 0 is force and index 1 is market_url, matching mask bit 2 below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("force", "market_url")

    /**
     * The nested force object is read and written by the adapter looked up for
     * MetadataApiModel.Version.
     */
    private val versionAdapter: JsonAdapter<MetadataApiModel.Version?> =
        AdapterLookup.lookup(moshi, MetadataApiModel.Version::class.java, "force", "adapter(...)")

    private val stringAdapter: JsonAdapter<String?> =
        AdapterLookup.lookup(moshi, String::class.java, "marketUrl", "adapter(...)")

    /**
     * Resolved on the first read that lacks market_url, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.Versions>? = null

    override fun fromJson(reader: JsonReader): MetadataApiModel.Versions {
        reader.beginObject()

        // Only marketUrl has a default value, so only it is tracked in the mask.
        var mask = -1
        var force: MetadataApiModel.Version? = null
        var marketUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                // force sets no mask bit; if the key is absent it stays null.
                0 -> force = versionAdapter.fromJson(reader)

                1 -> {
                    // JSON null here still counts as present and clears bit 1.
                    marketUrl = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

            }
        }

        reader.endObject()

        // -3 is -1 with only bit 1 cleared; bit 0 never changes, so this branch runs exactly when
        // market_url was read.
        if (mask == -3) {
            return MetadataApiModel.Versions(force = force, marketUrl = marketUrl)
        }
        // Reached with mask still -1, when market_url was absent. force is passed exactly as read,
        // and marketUrl's declared default is applied.
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.Versions::class.java.getDeclaredConstructor(
                MetadataApiModel.Version::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(force, marketUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.Versions?) {
        // A null Versions throws; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // force is written as a nested object through versionAdapter, then market_url as a string.
        writer.beginObject()
        writer.name("force")
        versionAdapter.toJson(writer, value_.force)
        writer.name("market_url")
        stringAdapter.toJson(writer, value_.marketUrl)
        writer.endObject()
    }
}
