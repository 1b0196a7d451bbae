/*
 * Converts JSON objects to and from MetadataApiModel.Features, whose eight nullable Boolean flags
 * use the same names as their JSON keys. fromJson walks the object's keys, stores each recognised
 * flag, and clears that flag's bit in a mask. Unknown keys are discarded. After the object ends,
 * the mask picks between the primary constructor (all eight keys seen) and the reflective
 * default-argument constructor, cached in constructorRef, which fills in absent flags. toJson
 * emits every flag in a fixed order.
 */
package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup
import com.squareup.moshi.internal.Util

class MetadataApiModel_FeaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataApiModel.Features>() {

    /**
     * Yields GeneratedJsonAdapter(MetadataApiModel.Features); the buildString argument is only an
     * initial capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.Features").append(')')
    }

    /**
     * Index order here is shared with the when branches, the mask bits (1 << index) and the
     * constructor parameter order; a new flag must be appended consistently in all four places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "heroAutoScroll",
        "castUpNext",
        "closedCaptions",
        "rateUs",
        "autoplayTrailers",
        "kidsSection",
        "recommendationChannel",
        "chromecastUpNext"
    )

    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean type, so a JSON null can
     * come back as null; every flag shares this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        AdapterLookup.lookup(moshi, Boolean::class.javaObjectType, "heroAutoScroll", "adapter(...)")

    /**
     * Cached on first use by the default-argument path; a race may resolve it twice, and either
     * stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.Features>? = null

    override fun fromJson(reader: JsonReader): MetadataApiModel.Features {
        reader.beginObject()

        // Bit i stays set while key i is missing; reading the key clears the bit even if its value
        // is JSON null.
        var mask = -1
        var heroAutoScroll: Boolean? = null
        var castUpNext: Boolean? = null
        var closedCaptions: Boolean? = null
        var rateUs: Boolean? = null
        var autoplayTrailers: Boolean? = null
        var kidsSection: Boolean? = null
        var recommendationChannel: Boolean? = null
        var chromecastUpNext: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, whatever their
                    // JSON type.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key keeps only its last value.
                    heroAutoScroll = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    castUpNext = booleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    closedCaptions = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    rateUs = booleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    autoplayTrailers = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    kidsSection = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    recommendationChannel = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    chromecastUpNext = booleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

            }
        }

        reader.endObject()

        // Every property was present: use the primary constructor; otherwise the
        // synthetic default constructor fills in the ones whose mask bit is still set.
        if (mask == -256) {
            // Reached only when all eight bits are cleared: -1 & ~0xFF = -256.
            return MetadataApiModel.Features(
                heroAutoScroll = heroAutoScroll,
                castUpNext = castUpNext,
                closedCaptions = closedCaptions,
                rateUs = rateUs,
                autoplayTrailers = autoplayTrailers,
                kidsSection = kidsSection,
                recommendationChannel = recommendationChannel,
                chromecastUpNext = chromecastUpNext
            )
        }
        // Example: only heroAutoScroll and rateUs present gives -1 & ~1 & ~8 = -10, so the flags
        // at positions 1, 2, 4, 5, 6 and 7 take their declared defaults. The parameter types must
        // match the boxed Boolean parameters exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.Features::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the eight flags in declaration order, then the mask, then null in the marker
        // slot.
        return localConstructor.newInstance(
            heroAutoScroll,
            castUpNext,
            closedCaptions,
            rateUs,
            autoplayTrailers,
            kidsSection,
            recommendationChannel,
            chromecastUpNext,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.Features?) {
        // Null input throws instead of writing anything.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Output order is fixed and does not follow the order of any JSON that was read.
        writer.beginObject()
        writer.name("heroAutoScroll")
        booleanAdapter.toJson(writer, value_.heroAutoScroll)
        writer.name("castUpNext")
        booleanAdapter.toJson(writer, value_.castUpNext)
        writer.name("closedCaptions")
        booleanAdapter.toJson(writer, value_.closedCaptions)
        writer.name("rateUs")
        booleanAdapter.toJson(writer, value_.rateUs)
        writer.name("autoplayTrailers")
        booleanAdapter.toJson(writer, value_.autoplayTrailers)
        writer.name("kidsSection")
        booleanAdapter.toJson(writer, value_.kidsSection)
        writer.name("recommendationChannel")
        booleanAdapter.toJson(writer, value_.recommendationChannel)
        writer.name("chromecastUpNext")
        booleanAdapter.toJson(writer, value_.chromecastUpNext)
        writer.endObject()
    }
}
