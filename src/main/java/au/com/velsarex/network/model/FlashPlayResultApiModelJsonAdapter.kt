/*
 * Converts FlashPlayResultApiModel to and from a JSON object with the keys "data" and "forAlpha",
 * using a list adapter and a boolean adapter built once from Moshi. fromJson uses a bit mask to
 * record whether "forAlpha" appeared. It then builds the model through its plain constructor, or
 * through the Kotlin default-arguments constructor, which it finds by reflection and caches.
 * toJson always writes both keys.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlashPlayResultApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlashPlayResultApiModel>() {
    /**
     * selectName returns the index in this list, so in fromJson 0 means "data" and 1 means
     * "forAlpha".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "forAlpha")
    private val nullableListOfFlashPlayDataAdapter: JsonAdapter<List<FlashPlayData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FlashPlayData::class.java), emptySet(), "data")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "forAlpha")

    /**
     * Set by the first fromJson call whose input lacks "forAlpha"; threads that race may each look
     * it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FlashPlayResultApiModel>? = null

    override fun fromJson(reader: JsonReader): FlashPlayResultApiModel? {
        var localConstructorRef: Constructor<FlashPlayResultApiModel>? = constructorRef
        // All bits start set; bit 1 stands for forAlpha and is cleared when its key is read, even
        // if the value is null.
        var mask = -1
        var data: List<FlashPlayData>? = null
        var forAlpha: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = nullableListOfFlashPlayDataAdapter.fromJson(reader)
                1 -> {
                    forAlpha = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // forAlpha was read, so its default value is not needed
        if (mask == 0xfffffffd.toInt()) {
            return FlashPlayResultApiModel(data, forAlpha)
        }
        // Example: {"data":[]} leaves mask at -1 and misses the shortcut above, so this reflective
        // path lets the constructor supply forAlpha's default.
        if (localConstructorRef == null) {
            // The trailing int and marker parameters pick the constructor Kotlin generates for
            // default arguments; it applies the default for each parameter whose mask bit is set.
            localConstructorRef = FlashPlayResultApiModel::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        val result: FlashPlayResultApiModel = localConstructorRef!!.newInstance(data, forAlpha, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: FlashPlayResultApiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfFlashPlayDataAdapter.toJson(writer, value.data)
        writer.name("forAlpha")
        nullableBooleanAdapter.toJson(writer, value.forAlpha)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlashPlayResultApiModel)"
}
