/*
 * Converts PreferencesCategories to and from a four-key JSON object in which every key is
 * optional. fromJson records in a bit mask which keys appeared. If all four appeared it calls the
 * primary constructor; otherwise it calls the Kotlin synthetic defaults constructor, so absent
 * properties get their declared defaults. That constructor is found by reflection once and cached
 * in constructorRef.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.cast.model.ClassRequestSupport

class PreferencesCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<PreferencesCategories>() {
    /**
     * Indices 0 to 3 match the when branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "imageUrl", "name", "selected")
    /**
     * Shared by displayName, imageUrl and name, and its results are stored without a null check,
     * so an explicit JSON null stays null.
     */
    private val stringAdapter: JsonAdapter<String> =
        ClassRequestSupport.request<String>(moshi, String::class.java, "displayName", "adapter(...)")
    private val booleanAdapter: JsonAdapter<Boolean?> = ClassRequestSupport.request<Boolean?>(
        moshi,
        java.lang.Boolean::class.java,
        "selected",
        "adapter(...)"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads miss at
     * once, each does the lookup and stores its result.
     */
    @Volatile
    private var constructorRef: Constructor<PreferencesCategories>? = null
    override fun fromJson(reader: JsonReader): PreferencesCategories {
        reader.beginObject()
        var displayName: String? = null
        var imageUrl: String? = null
        var name: String? = null
        var selected: Boolean? = null
        // Starts with every bit set, and bit i is cleared when key i is read; a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask = 0xffffffff.toInt()
        @Suppress("UNCHECKED_CAST")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayName = stringAdapter.fromJson(reader)
                    // Cleared even when the value read was null, so an explicit null counts as
                    // present and is not replaced by the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    selected = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional fields present: call the primary constructor directly
        return if (mask == 0xfffffff0.toInt()) {
            PreferencesCategories(displayName, imageUrl, name, selected)
        } else {
            // Example: {"name":"news"} clears only bit 2, giving 0xfffffffb, so displayName,
            // imageUrl and selected take their defaults.
            val localConstructor: Constructor<PreferencesCategories> = this.constructorRef ?:
            PreferencesCategories::class.java.getDeclaredConstructor(String::class.java,
                                                                     String::class.java,
                                                                     String::class.java,
                                                                     java.lang.Boolean::class.java,
                                                                     Int::class.javaPrimitiveType,
                                                                     Util.DEFAULT_CONSTRUCTOR_MARKER).
                also { this.constructorRef = it }
            // The trailing arguments are the mask and a null in the DEFAULT_CONSTRUCTOR_MARKER
            // slot, matching the parameter list looked up above.
            localConstructor.newInstance(displayName, imageUrl, name, selected, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PreferencesCategories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each call, in options order, whatever its property holds.
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferencesCategories)"
}
