/*
 * Reads and writes ProfileConfigApiModel with Moshi. fromJson walks the object once, storing each
 * known key in a local and clearing its bit in mask0. When all three keys were seen it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection so
 * that absent keys take their defaults. toJson writes the three keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileConfigApiModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProfileConfigApiModel>() {

    /**
     * Position in this list is the index selectName returns, and each index picks both the when
     * branch and the mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatars",
            "copy",
            "maxProfiles")

    private val listOfAvatarAdapter: JsonAdapter<List<Avatar>> = moshi
            .adapter<List<Avatar>>(Types.newParameterizedType(List::class.java, Avatar::class.java),
                    emptySet(), "avatars")

    private val copyInfoAdapter: JsonAdapter<CopyInfo> = moshi.adapter<CopyInfo>(CopyInfo::class.java,
            emptySet(), "copy")

    /**
     * The boxed Integer type lets a JSON null read as a null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
            emptySet(), "maxProfiles")

    @Volatile
    private var constructorRef: Constructor<ProfileConfigApiModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProfileConfigApiModel)"

    override fun fromJson(reader: JsonReader): ProfileConfigApiModel {
        var result: ProfileConfigApiModel? = null
        // A cleared bit marks a property that was read; set bits use the constructor defaults.
        var mask0 = -1
        var avatars: List<Avatar>? = null
        var copy: CopyInfo? = null
        var maxProfiles: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the response
                    // don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatars = listOfAvatarAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    copy = copyInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    maxProfiles = intAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 has every bit set except the low three. With only avatars and copy present, mask0 is
        // -1 and ~1 and ~2 = -4, so the reflective path runs.
        if (mask0 == -8) {
            result = ProfileConfigApiModel(avatars = avatars,
                    copy = copy,
                    maxProfiles = maxProfiles)
        } else {
            val localConstructor: Constructor<ProfileConfigApiModel>? =
                    this.constructorRef
            val finalRes = if (localConstructor == null) {
                // The parameters are the three properties, an int mask whose set bits select
                // defaults, and the marker argument; since every default is null, an absent key
                // ends up null on either path.
                val constructor = ProfileConfigApiModel::class
                        .java
                        .getDeclaredConstructor(List::class.java,
                                CopyInfo::class.java,
                                Int::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(avatars, copy, maxProfiles, mask0, null)
            result = finalRes
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProfileConfigApiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatars")
        listOfAvatarAdapter.toJson(writer, value.avatars)
        writer.name("copy")
        copyInfoAdapter.toJson(writer, value.copy)
        writer.name("maxProfiles")
        intAdapter.toJson(writer, value.maxProfiles)
        writer.endObject()
    }
}
