/*
 * Converts MetadataApiModel to and from JSON with Moshi. init builds one delegate adapter per
 * property from the Moshi instance it is given. fromJson matches each key against a fixed name
 * table, parses its value with the matching delegate and clears one bit in a mask for each key it
 * finds. It then calls the plain constructor if all seven keys appeared. Otherwise it calls the
 * Kotlin default-arguments constructor, passing the mask. toJson writes all seven keys in a fixed
 * order.
 */
package au.com.velsarex.network.metadata

import au.com.velsarex.network.metadata.MetadataApiModel.BaseUrls
import au.com.velsarex.network.metadata.MetadataApiModel.Features
import au.com.velsarex.network.metadata.MetadataApiModel.RateUs
import au.com.velsarex.network.metadata.MetadataApiModel.Trailers
import au.com.velsarex.network.metadata.MetadataApiModel.Versions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class MetadataApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataApiModel>() {
    /**
     * The position of a name here is what selectName returns. It must stay aligned with the when
     * branches 0 to 6 and with mask bits 1 to 64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String?>(
            "base_urls",
            "versions",
            "features",
            "autoscrollTimer",
            "backToHomeExpirySeconds",
            "trailers",
            "rateUs"
        )
    )
    private val baseUrlsAdapter: JsonAdapter<BaseUrls?>
    private val versionsAdapter: JsonAdapter<Versions?>
    private val featuresAdapter: JsonAdapter<Features?>
    private val autoscrollTimerAdapter: JsonAdapter<Int?>
    private val backToHomeExpirySecondsAdapter: JsonAdapter<Long?>
    private val trailersAdapter: JsonAdapter<Trailers?>
    private val rateUsAdapter: JsonAdapter<RateUs?>
    /**
     * Filled lazily on first use. If two threads race, both look up the same constructor and the
     * second write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel?>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(MetadataApiModel)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MetadataApiModel? {
        var localVarReader = reader
        // All bits start set, and bit i is cleared when key i is read. A bit still set tells the
        // default-arguments constructor to use that parameter's default.
        var mask0: Int = -1
        var baseUrls: BaseUrls? = null
        var versions: Versions? = null
        var features: Features? = null
        var autoscrollTimer: Int? = null
        var backToHomeExpirySeconds: Long? = null
        var trailers: Trailers? = null
        var rateUs: RateUs? = null
        localVarReader.beginObject()
        while (localVarReader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (localVarReader.selectName(this.options)) {
                -1 -> {
                    // The value is skipped along with the name so the reader stays positioned at
                    // the next key.
                    localVarReader.skipName()
                    localVarReader.skipValue()
                }

                0 -> {
                    baseUrls = this.baseUrlsAdapter.fromJson(localVarReader)
                    // The bit is cleared even if the JSON value was null, since the key was
                    // present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    versions = this.versionsAdapter.fromJson(localVarReader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    features = this.featuresAdapter.fromJson(localVarReader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    autoscrollTimer = this.autoscrollTimerAdapter.fromJson(localVarReader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    backToHomeExpirySeconds = this.backToHomeExpirySecondsAdapter.fromJson(
                        localVarReader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    trailers = this.trailersAdapter.fromJson(localVarReader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    rateUs = this.rateUsAdapter.fromJson(localVarReader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        localVarReader.endObject()
        // -128 is all ones except the low seven bits, meaning every key was seen. For example, if
        // only "versions" is missing, bit 2 stays set and the mask is -126, which takes the else
        // branch.
        if (mask0 == -128) {
            return MetadataApiModel(
                baseUrls,
                versions,
                features,
                autoscrollTimer,
                backToHomeExpirySeconds,
                trailers,
                rateUs
            )
        } else {
            // Reflection path: looks up the synthetic constructor taking the seven values, an Int
            // mask and a DefaultConstructorMarker, then caches it in constructorRef.
            val localConstructorRef: Constructor<MetadataApiModel?>? =
                this.constructorRef
            return (localConstructorRef ?: MetadataApiModel::class.java.getDeclaredConstructor(
                BaseUrls::class.java,
                Versions::class.java,
                Features::class.java,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Trailers::class.java,
                RateUs::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                    (this::constructorRef).set(it)
                }).newInstance(
                baseUrls,
                versions,
                features,
                autoscrollTimer,
                backToHomeExpirySeconds,
                trailers,
                rateUs,
                mask0,
                null
            )

        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MetadataApiModel?) {
        var localVarWriter = writer
        val nonNullValue = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its value is null. Whether a null pair actually appears
        // in the output depends on the writer's own null handling.
        localVarWriter.beginObject()
        localVarWriter.name("base_urls")
        this.baseUrlsAdapter.toJson(localVarWriter, nonNullValue.baseUrls)
        localVarWriter.name("versions")
        this.versionsAdapter.toJson(localVarWriter, nonNullValue.versions)
        localVarWriter.name("features")
        this.featuresAdapter.toJson(localVarWriter, nonNullValue.features)
        localVarWriter.name("autoscrollTimer")
        this.autoscrollTimerAdapter.toJson(localVarWriter, nonNullValue.autoscrollTimer)
        localVarWriter.name("backToHomeExpirySeconds")
        this.backToHomeExpirySecondsAdapter.toJson(
            localVarWriter,
            nonNullValue.backToHomeExpirySeconds
        )
        localVarWriter.name("trailers")
        this.trailersAdapter.toJson(localVarWriter, nonNullValue.trailers)
        localVarWriter.name("rateUs")
        this.rateUsAdapter.toJson(localVarWriter, nonNullValue.rateUs)
        localVarWriter.endObject()
    }

    /**
     * Runs after the options and constructorRef initializers. The third argument gives Moshi the
     * property name to use in its messages.
     */
    init {
        this.baseUrlsAdapter =
            moshi.adapter(MetadataApiModel.BaseUrls::class.java, emptySet<Annotation>(), "baseUrls")
        this.versionsAdapter =
            moshi.adapter(MetadataApiModel.Versions::class.java, emptySet<Annotation>(), "versions")
        this.featuresAdapter =
            moshi.adapter(MetadataApiModel.Features::class.java, emptySet<Annotation>(), "features")
        // javaObjectType selects boxed Integer and Long so that a JSON null can be read into the
        // nullable property.
        this.autoscrollTimerAdapter =
            moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "autoscrollTimer")
        this.backToHomeExpirySecondsAdapter =
            moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "backToHomeExpirySeconds")
        this.trailersAdapter =
            moshi.adapter(MetadataApiModel.Trailers::class.java, emptySet<Annotation>(), "trailers")
        this.rateUsAdapter =
            moshi.adapter(MetadataApiModel.RateUs::class.java, emptySet<Annotation>(), "rateUs")
    }
}
