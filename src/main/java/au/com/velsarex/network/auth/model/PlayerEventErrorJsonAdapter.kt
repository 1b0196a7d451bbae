/*
 * Reads and writes PlayerEventError JSON with Moshi, handing the errors array to a list adapter
 * built for PlayerEventErrorBody elements. fromJson rejects an explicit null for errors but allows
 * the field to be absent. In that case the defaults constructor, found once by reflection and
 * cached, supplies the empty list.
 */
package au.com.velsarex.network.auth.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class PlayerEventErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerEventError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized List type makes Moshi read each array element with the adapter for
     * PlayerEventErrorBody.
     */
    private val listAdapter: JsonAdapter<List<PlayerEventErrorBody>> =
            moshi.adapter(
            Types.newParameterizedType(
            List::class.java, PlayerEventErrorBody::class.java
        ),
            emptySet(), "errors"
        )

    @Volatile
    private var constructorRef: Constructor<PlayerEventError>? = null

    override fun fromJson(reader: JsonReader): PlayerEventError {
        reader.beginObject()
        var mask0 = -1
        var errors: List<PlayerEventErrorBody>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the body's fields, errors is non-null, so a JSON null throws instead
                    // of being stored.
                    errors =
                            listAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errors", "errors",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, which happens only after a non-null list was assigned, so
        // the cast below sees a list. A missing errors key leaves mask0 at -1 and takes the
        // reflective path.
        return if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            PlayerEventError(
                errors = errors as List<PlayerEventErrorBody>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PlayerEventError> =
                constructorRef ?: PlayerEventError::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the looked-up signature: the list, the mask, then null for the
            // marker.
            localConstructor.newInstance( errors, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayerEventError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("PlayerEventError")
        append(')')
    }
}
