/*
 * Converts JSON objects to and from MetadataApiModel.Version, mapping the snake_case keys
 * version_code and tv_version_code to versionCode and tvVersionCode. Unlike the other adapters
 * here, fromJson keeps no mask and no reflective constructor. It calls the constructor directly
 * with whatever was read, so a missing key leaves that property null. toJson writes both keys back
 * under their snake_case names.
 */
package au.com.velsarex.network.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup

class MetadataApiModel_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataApiModel.Version>() {

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Version").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("version_code", "tv_version_code")

    /**
     * One boxed Int adapter handles both version codes, so either may be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        AdapterLookup.lookup(moshi, Int::class.javaObjectType, "versionCode", "adapter(...)")

    override fun fromJson(reader: JsonReader): MetadataApiModel.Version {
        reader.beginObject()

        var versionCode: Int? = null
        var tvVersionCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys other than the two version codes are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> versionCode = integerAdapter.fromJson(reader)

                1 -> tvVersionCode = integerAdapter.fromJson(reader)

            }
        }

        reader.endObject()

        // Arguments are positional: versionCode first, then tvVersionCode.
        return MetadataApiModel.Version(versionCode, tvVersionCode)
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.Version?) {
        // A null Version is rejected instead of written.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Uses the same snake_case names that fromJson accepts.
        writer.beginObject()
        writer.name("version_code")
        integerAdapter.toJson(writer, value_.versionCode)
        writer.name("tv_version_code")
        integerAdapter.toJson(writer, value_.tvVersionCode)
        writer.endObject()
    }
}
