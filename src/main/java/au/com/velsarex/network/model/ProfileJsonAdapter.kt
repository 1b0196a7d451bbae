/*
 * Reads and writes Profile with Moshi under its snake_case JSON names. fromJson reads each known
 * key into a local and clears one of twelve mask bits. With every key present it builds Profile
 * directly. Otherwise it passes the mask to the Kotlin defaults constructor, found by reflection
 * once and then cached, so absent keys take Profile's defaults. onboarding_status is the one key
 * whose null value is an error, and toJson writes all twelve names in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Profile>() {

    /**
     * Position in this list is the index selectName returns, which fixes both the when branch and
     * the mask bit, so adding a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "root_flag",
            "name",
            "first_name",
            "last_name",
            "email",
            "phone_number",
            "onboarding_status",
            "avatar_id",
            "postal_code",
            "date_of_birth",
            "vimond_token")

    /**
     * Shared by the ten other string keys, all of which accept null when the JSON value is null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * The boxed Boolean type lets root_flag read as null as well as true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
            emptySet(), "rootFlag")

    private val onboardingStepAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "onboardingStatus")

    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"

    /**
     * Keys may arrive in any order and may repeat; a repeated key overwrites the earlier value and
     * clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): Profile {
        var result: Profile? = null
        // A cleared bit marks a property that was read; set bits use the constructor defaults.
        var mask0 = -1
        var id: String? = null
        var rootFlag: Boolean? = null
        // Holds the JSON "name" key, which is passed to the nickname parameter.
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var onboardingStatus: String? = null
        var avatarId: String? = null
        var postalCode: String? = null
        var dateOfBirth: String? = null
        var vimondToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    rootFlag = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    onboardingStatus = onboardingStepAdapter.fromJson(reader)
                    // Profile.onboardingStatus is non-null, so a JSON null here is rejected with
                    // an error naming both the property and the JSON key.
                    if (onboardingStatus == null) {
                        throw Util.unexpectedNull("onboardingStatus",
                                "onboarding_status", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    avatarId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    dateOfBirth = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    vimondToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // -4096 has bits 0 to 11 cleared, one for each key. For {"onboarding_status":"WELCOME"}
        // alone, mask0 is -1 and ~0x80 = -129, so the reflective path runs and Profile fills in
        // its own defaults: rootFlag false, id null and every other string empty.
        if (mask0 == -4096) {

            // Every key was read, so onboardingStatus is non-null here: an absent key would have
            // left its bit set, and a null value threw above.
            result = Profile(id = id,
                    rootFlag = rootFlag,
                    nickname = name,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phoneNumber = phoneNumber,
                    onboardingStatus = onboardingStatus as String,
                    avatarId = avatarId,
                    postalCode = postalCode,
                    dateOfBirth = dateOfBirth,
                    vimondToken = vimondToken)
        } else {
            // Read into a local once, so that the null check and the call use the same reference.
            val localConstructor: Constructor<Profile>? = this.constructorRef
            val finalRes = if (localConstructor == null) {
                // The twelve property types in declaration order, followed by the int mask and the
                // marker, must match the Kotlin defaults constructor; if any type is out of step,
                // getDeclaredConstructor throws NoSuchMethodException.
                val constructor = Profile::class
                        .java
                        .getDeclaredConstructor(String::class.java,
                                Boolean::class.javaObjectType,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructor
            }.newInstance(id,
                    rootFlag,
                    name,
                    firstName,
                    lastName,
                    email,
                    phoneNumber,
                    onboardingStatus,
                    avatarId,
                    postalCode,
                    dateOfBirth,
                    vimondToken,
                    mask0,
                    null)
            result = finalRes
        }
        return result
    }

    /**
     * Every name is written, nulls included; Moshi's JsonWriter drops a null value along with its
     * name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("root_flag")
        booleanAdapter.toJson(writer, value.rootFlag)
        writer.name("name")
        // nickname goes out under "name", matching how fromJson reads it.
        stringAdapter.toJson(writer, value.nickname)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("onboarding_status")
        onboardingStepAdapter.toJson(writer, value.onboardingStatus)
        writer.name("avatar_id")
        stringAdapter.toJson(writer, value.avatarId)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("date_of_birth")
        stringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("vimond_token")
        stringAdapter.toJson(writer, value.vimondToken)
        writer.endObject()
    }
}
