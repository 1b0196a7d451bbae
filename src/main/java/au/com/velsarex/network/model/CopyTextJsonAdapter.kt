/*
 * Converts CopyText to and from a JSON object of eight string properties using Moshi. fromJson
 * matches each key against options, reads its value with the shared string adapter and clears one
 * bit in a mask per property found, skipping unknown keys. When every bit is cleared it calls the
 * primary constructor. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, cached in constructorRef, so absent properties take their declared defaults. toJson
 * writes all eight keys in a fixed order.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CopyTextJsonAdapter(moshi: Moshi) : JsonAdapter<CopyText>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order, so adding or reordering names needs matching branch and bit changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "body", "avatar",
            "name", "actionButtonText", "continueButtonText", "cancelButtonText",
            "deleteButtonText")

    /**
     * One adapter serves all eight properties; the name passed is only the property label Moshi
     * uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "header")

    /**
     * Holds the reflective constructor after the first partial read; Volatile makes the stored
     * reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CopyText>? = null

    override fun fromJson(reader: JsonReader): CopyText {
        var header: String? = null
        var body: String? = null
        var avatar: String? = null
        var name: String? = null
        var actionButtonText: String? = null
        var continueButtonText: String? = null
        var cancelButtonText: String? = null
        var deleteButtonText: String? = null
        // All bits start set, and each property read clears its own bit, from 0 for header up to 7
        // for deleteButtonText. A duplicate key overwrites the earlier value and clears the same
        // bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(1).inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(3).inv()
                }
                4 -> {
                    actionButtonText = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(4).inv()
                }
                5 -> {
                    continueButtonText = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(5).inv()
                }
                6 -> {
                    cancelButtonText = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(6).inv()
                }
                7 -> {
                    deleteButtonText = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(7).inv()
                }
            }
        }
        reader.endObject()
        // Example: if only header and body are present, mask is -1 with bits 0 and 1 cleared,
        // which is -4, not -256 (0b11111111.inv()), so the reflective path runs. If all eight are
        // present, mask is -256 and the direct call runs.
        if (mask == 0b11111111.inv()) {
            return CopyText(header, body, avatar, name, actionButtonText, continueButtonText,
                    cancelButtonText, deleteButtonText)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: CopyText::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The set bits tell the default-argument constructor which parameters to replace with
            // their defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                header, body, avatar, name, actionButtonText, continueButtonText, cancelButtonText,
                deleteButtonText, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CopyText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value.header)

        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("actionButtonText")
        stringAdapter.toJson(writer, value.actionButtonText)

        writer.name("continueButtonText")
        stringAdapter.toJson(writer, value.continueButtonText)

        writer.name("cancelButtonText")
        stringAdapter.toJson(writer, value.cancelButtonText)

        writer.name("deleteButtonText")
        stringAdapter.toJson(writer, value.deleteButtonText)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CopyText)"
    }
}
