package au.com.velsarex.network.metadata

import kp.JsonAdapter
import kp.JsonReader
import kp.JsonWriter
import kp.Moshi
import lookup.AdapterLookup

/**
 * Reads and writes MetadataApiModel.Version. With no mask and no default constructor, missing keys
 * stay null and the primary constructor always runs.
 */
class MetadataApiModel_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataApiModel.Version>() {

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Version").append(')')
    }

    /**
     * The JSON keys are snake_case. The writer emits the same strings, so a written value reads
     * back into the same fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.a("version_code", "tv_version_code")

    private val integerAdapter: JsonAdapter<Int?> =
        AdapterLookup.lookup(moshi, Int::class.javaObjectType, "versionCode", "adapter(...)")

    override fun b(reader: JsonReader): MetadataApiModel.Version {
        reader.c()

        var versionCode: Int? = null
        var tvVersionCode: Int? = null

        while (reader.q()) {
            when (reader.U(this.options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }

                // A repeated key overwrites the earlier value.
                0 -> versionCode = integerAdapter.b(reader)

                1 -> tvVersionCode = integerAdapter.b(reader)

            }
        }

        reader.o()

        return MetadataApiModel.Version(versionCode, tvVersionCode)
    }

    override fun e(writer: JsonWriter, value_: MetadataApiModel.Version?) {
        // A null value throws. Nullable output needs nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.c()
        writer.r("version_code")
        integerAdapter.e(writer, value_.versionCode)
        writer.r("tv_version_code")
        integerAdapter.e(writer, value_.tvVersionCode)
        writer.p()
    }
}
