/*
 * Moshi JSON adapter for AddFirstProfileCopy. fromJson reads known names into locals, tracks in a
 * bit mask which defaulted fields were present, and then builds the object either through the
 * normal constructor or through a reflective constructor that fills in defaults. toJson writes all
 * four fields in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddFirstProfileCopyJsonAdapter(moshi: Moshi) : JsonAdapter<AddFirstProfileCopy>() {
    /**
     * The position of each name here is the index selectName returns, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "body",
        "avatar",
        "continueButtonText")

    /**
     * A single nullable string adapter is shared by every field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "header")

    /**
     * Caches the reflective constructor; threads racing here can only repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AddFirstProfileCopy>? = null

    override fun fromJson(reader: JsonReader): AddFirstProfileCopy {
        // All bits start set; reading header, body or avatar clears bit 0, 1 or 2 in that order.
        var constructorMask: Int = -1
        var header: String? = null
        var body: String? = null
        var avatar: String? = null
        var continueButtonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }
                // Has no default value, so it has no mask bit and stays null when missing.
                3 -> continueButtonText = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are consumed, so the loop continues at the next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all three defaulted fields were read: -1 with bits 0, 1 and 2 cleared.
        if (constructorMask == 0xfffffff8.toInt()) {
            return AddFirstProfileCopy(
                header,
                body,
                avatar,
                continueButtonText
            )
        } else {
            // Used when a defaulted field is missing, e.g. with only header present the mask is
            // 0xfffffffe, and bits 1 and 2 tell the constructor to use "" for body and avatar.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AddFirstProfileCopy> =
                this.cachedConstructor ?: AddFirstProfileCopy::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the normal one.
            return localConstructor.newInstance(
                header,
                body,
                avatar,
                continueButtonText,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddFirstProfileCopy?) {
        // Null values are rejected; a nullSafe wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("continueButtonText")
        stringAdapter.toJson(writer, value_.continueButtonText)
        writer.endObject()
    }

    /**
     * Capacity 41 fits the returned text exactly.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("AddFirstProfileCopy")
        .append(')').toString()
}
