/*
 * Converts DeleteProfileCopy to and from JSON and keeps the empty-string defaults for header and
 * body when those keys are absent. fromJson reads four optional string keys and tracks in a
 * bitmask which defaulted parameters were seen. It then calls either the plain constructor or the
 * cached default-argument constructor. toJson reads header and body through the DialogCopy
 * accessors because those properties are private.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeleteProfileCopyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeleteProfileCopy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header", "body", "cancelButtonText",
            "deleteButtonText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

    /**
     * Filled on the first call that needs defaults. It is volatile so that other threads see the
     * stored constructor.
     */
    @Volatile private var constructorRef: Constructor<DeleteProfileCopy>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeleteProfileCopy)"

    override fun fromJson(reader: JsonReader): DeleteProfileCopy {
        var header: String? = ""
        var body: String? = ""
        var cancelButtonText: String? = null
        var deleteButtonText: String? = null
        // Bit 0 tracks header and bit 1 tracks body. A set bit means that parameter was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than taking the empty default.
                    header = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                // These two parameters have no default, so a missing key leaves null and needs no
                // mask bit.
                2 -> cancelButtonText = stringAdapter.fromJson(reader)
                3 -> deleteButtonText = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when both header and body are read, -1 and ~1 and ~2 gives -4, so no default is
        // needed. If only header came, the mask is -2 and body takes the empty-string default.
        if (mask0 == -4) {
            return DeleteProfileCopy(
                    header = header,
                    body = body,
                    cancelButtonText = cancelButtonText,
                    deleteButtonText = deleteButtonText
            )
        } else {
            val localConstructor: Constructor<DeleteProfileCopy> = this.constructorRef ?:
                    DeleteProfileCopy::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the synthetic constructor which parameters to replace with their
            // defaults. The final null fills its marker argument.
            return localConstructor.newInstance(
                    header,
                    body,
                    cancelButtonText,
                    deleteButtonText,
                    mask0,
                    null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: DeleteProfileCopy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value.header())
        writer.name("body")
        stringAdapter.toJson(writer, value.body())
        writer.name("cancelButtonText")
        stringAdapter.toJson(writer, value.cancelButtonText)
        writer.name("deleteButtonText")
        stringAdapter.toJson(writer, value.deleteButtonText)
        writer.endObject()
    }
}
