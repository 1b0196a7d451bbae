/*
 * Converts JSON objects to and from MetadataApiModel.BaseUrls, mapping the keys api, cdn, play,
 * profile, billing, signUp, preferences and bingePlay onto eight String URL properties. fromJson
 * accepts keys in any order, skips unknown ones, and records in a bit mask which of the eight it
 * saw. That mask decides whether the ordinary constructor or Kotlin's synthetic default-argument
 * constructor builds the result. The synthetic constructor is found by reflection once and then
 * cached in constructorRef. toJson writes all eight keys back in a fixed order through the same
 * String adapter.
 */
package au.com.velsarex.network.metadata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.cast.model.ClassRequestSupport as AdapterLookup
import com.squareup.moshi.internal.Util

class MetadataApiModel_BaseUrlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataApiModel.BaseUrls>() {

    /**
     * Yields GeneratedJsonAdapter(MetadataApiModel.BaseUrls); the number given to buildString only
     * sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MetadataApiModel.BaseUrls").append(')')
    }

    /**
     * selectName returns the position of the matched key in this list, and that position is also
     * the mask bit and the constructor parameter index, so reordering these names means changing
     * the when branches, bits and constructor arguments together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "api",
        "cdn",
        "play",
        "profile",
        "billing",
        "signUp",
        "preferences",
        "bingePlay"
    )

    /**
     * A single nullable String adapter serves all eight properties for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        AdapterLookup.lookup(moshi, String::class.java, "api", "adapter(...)")

    /**
     * Stays null until the first fromJson call that needs defaults; two threads arriving together
     * may each look the constructor up, and either stored result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MetadataApiModel.BaseUrls>? = null

    override fun fromJson(reader: JsonReader): MetadataApiModel.BaseUrls {
        reader.beginObject()

        // All bits start set and bit i is cleared when key i is read, so a set bit means that key
        // was absent; a key present with JSON null still clears its bit, so the null replaces any
        // default.
        var mask = -1
        var apiUrl: String? = null
        var cdnUrl: String? = null
        var playUrl: String? = null
        var profileUrl: String? = null
        var billingUrl: String? = null
        var signUpUrl: String? = null
        var preferencesUrl: String? = null
        var bingePlayUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their whole values, nested objects included, are consumed
                    // so the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the same key appears twice, the later value overwrites the earlier one
                    // and the bit is simply cleared again.
                    apiUrl = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    cdnUrl = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    playUrl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    profileUrl = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    billingUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    signUpUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    preferencesUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    bingePlayUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

            }
        }

        reader.endObject()

        // Every property was present: use the primary constructor; otherwise the
        // synthetic default constructor fills in the ones whose mask bit is still set.
        if (mask == -256) {
            // -256 is -1 with its low eight bits cleared (0xFFFFFF00), which happens only when all
            // eight keys were seen.
            return MetadataApiModel.BaseUrls(
                apiUrl = apiUrl,
                cdnUrl = cdnUrl,
                playUrl = playUrl,
                profileUrl = profileUrl,
                billingUrl = billingUrl,
                signUpUrl = signUpUrl,
                preferencesUrl = preferencesUrl,
                bingePlayUrl = bingePlayUrl
            )
        }
        // Example: with only api and cdn present, mask is -1 & ~1 & ~2 = -4, so this path runs and
        // the Kotlin-generated constructor applies defaults to parameters 2 through 7, whose bits
        // are still set.
        val localConstructor = this.constructorRef
            ?: MetadataApiModel.BaseUrls::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the parameter list above: the eight URLs, then the mask, then null for
        // the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            apiUrl,
            cdnUrl,
            playUrl,
            profileUrl,
            billingUrl,
            signUpUrl,
            preferencesUrl,
            bingePlayUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetadataApiModel.BaseUrls?) {
        // A null top-level value is rejected with an exception instead of being written; callers
        // that need nulls must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // A name is written for every property, even a null one, using the same keys as options
        // and in the same order whatever order the input had.
        writer.beginObject()
        writer.name("api")
        stringAdapter.toJson(writer, value_.apiUrl)
        writer.name("cdn")
        stringAdapter.toJson(writer, value_.cdnUrl)
        writer.name("play")
        stringAdapter.toJson(writer, value_.playUrl)
        writer.name("profile")
        stringAdapter.toJson(writer, value_.profileUrl)
        writer.name("billing")
        stringAdapter.toJson(writer, value_.billingUrl)
        writer.name("signUp")
        stringAdapter.toJson(writer, value_.signUpUrl)
        writer.name("preferences")
        stringAdapter.toJson(writer, value_.preferencesUrl)
        writer.name("bingePlay")
        stringAdapter.toJson(writer, value_.bingePlayUrl)
        writer.endObject()
    }
}
