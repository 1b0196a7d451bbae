/*
 * Converts BingePlayRequest to and from JSON with Moshi, using one delegate adapter per property
 * that the constructor fetches from the supplied Moshi instance. Reading walks the object's keys
 * once, matches each against a fixed option table, and keeps parsed values in local nullable
 * variables. Only after the closing brace does it check that all nine were seen and build the
 * object. Writing emits the nine keys in a fixed order, delegating each value. Moshi can find this
 * class by name through the JsonClass annotation on BingePlayRequest.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BingePlayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BingePlayRequest>() {

    /**
     * selectName returns the index of a matching entry in this list, so each name's position must
     * equal the number of its branch in fromJson. Reordering here without renumbering would store
     * values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetId",
        "device",
        "application",
        "os",
        "player",
        "capabilities",
        "ads",
        "session",
        "preference"
    )

    /**
     * The third argument is the property name, which Moshi includes in its error messages. No
     * qualifier annotations are applied.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "assetId"
    )

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(
        Device::class.java,
        emptySet(),
        "device"
    )

    private val applicationAdapter: JsonAdapter<Application> = moshi.adapter(
        Application::class.java,
        emptySet(),
        "application"
    )

    private val osAdapter: JsonAdapter<OS> = moshi.adapter(OS::class.java, emptySet(), "os")

    private val playerAdapter: JsonAdapter<Player> = moshi.adapter(
        Player::class.java,
        emptySet(),
        "player"
    )

    private val capabilitiesAdapter: JsonAdapter<Capabilities> = moshi.adapter(
        Capabilities::class.java,
        emptySet(),
        "capabilities"
    )

    private val adsAdapter: JsonAdapter<Ads> = moshi.adapter(Ads::class.java, emptySet(), "ads")

    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(
        Session::class.java,
        emptySet(),
        "session"
    )

    private val preferenceAdapter: JsonAdapter<Preference> = moshi.adapter(
        Preference::class.java,
        emptySet(),
        "preference"
    )

    /**
     * The returned text appears when the adapter is printed, for instance in logs or debugger
     * output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BingePlayRequest)"
    }

    /**
     * Reads one JSON object whose keys may arrive in any order. For example,
     * {"ads":{...},"assetId":"x",...} fills ads first and assetId second, and the constructor call
     * still receives them by position at the end.
     */
    override fun fromJson(reader: JsonReader): BingePlayRequest {
        // beginObject throws if the next token is not an object, for example a JSON null or an
        // array at this position.
        reader.beginObject()
        var assetId: String? = null
        var device: Device? = null
        var application: Application? = null
        var os: OS? = null
        var player: Player? = null
        var capabilities: Capabilities? = null
        var ads: Ads? = null
        var session: Session? = null
        var preference: Preference? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1 it leaves the unknown name unread, so the name is
                    // skipped before its value. Unknown keys are thus ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with a JSON null value fails at once with a JsonDataException
                    // naming the property and reader path. A repeated key simply overwrites the
                    // earlier value.
                    assetId = stringAdapter.fromJson(reader)
                    if (assetId == null) {
                        throw Util.unexpectedNull(
                            "assetId",
                            "assetId",
                            reader
                        )
                    }
                }

                1 -> {
                    device = deviceAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull(
                            "device",
                            "device",
                            reader
                        )
                    }
                }

                2 -> {
                    application = applicationAdapter.fromJson(reader)
                    if (application == null) {
                        throw Util.unexpectedNull(
                            "application",
                            "application",
                            reader
                        )
                    }
                }

                3 -> {
                    os = osAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull(
                            "os",
                            "os",
                            reader
                        )
                    }
                }

                4 -> {
                    player = playerAdapter.fromJson(reader)
                    if (player == null) {
                        throw Util.unexpectedNull(
                            "player",
                            "player",
                            reader
                        )
                    }
                }

                5 -> {
                    capabilities = capabilitiesAdapter.fromJson(reader)
                    if (capabilities == null) {
                        throw Util.unexpectedNull(
                            "capabilities",
                            "capabilities",
                            reader
                        )
                    }
                }

                6 -> {
                    ads = adsAdapter.fromJson(reader)
                    if (ads == null) {
                        throw Util.unexpectedNull(
                            "ads",
                            "ads",
                            reader
                        )
                    }
                }

                7 -> {
                    session = sessionAdapter.fromJson(reader)
                    if (session == null) {
                        throw Util.unexpectedNull(
                            "session",
                            "session",
                            reader
                        )
                    }
                }

                8 -> {
                    preference = preferenceAdapter.fromJson(reader)
                    if (preference == null) {
                        throw Util.unexpectedNull(
                            "preference",
                            "preference",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Checks run in property order, so only the first absent key is reported. With assetId and
        // device present but application missing, the error names application even if later keys
        // are missing too.
        if (assetId == null) {
            throw Util.missingProperty("assetId", "assetId", reader)
        } else if (device == null) {
            throw Util.missingProperty("device", "device", reader)
        } else if (application == null) {
            throw Util.missingProperty(
                "application",
                "application",
                reader
            )
        } else if (os == null) {
            throw Util.missingProperty("os", "os", reader)
        } else if (player == null) {
            throw Util.missingProperty("player", "player", reader)
        } else if (capabilities == null) {
            throw Util.missingProperty(
                "capabilities",
                "capabilities",
                reader
            )
        } else if (ads == null) {
            throw Util.missingProperty("ads", "ads", reader)
        } else if (session == null) {
            throw Util.missingProperty(
                "session",
                "session",
                reader
            )
        } else if (preference == null) {
            throw Util.missingProperty(
                "preference",
                "preference",
                reader
            )
        } else {
            // Every variable is smart-cast to its non-null type here because each earlier branch
            // threw on null.
            return BingePlayRequest(
                assetId,
                device,
                application,
                os,
                player,
                capabilities,
                ads,
                session,
                preference
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null, so callers that need nullable output must
     * use nullSafe(). Keys are written in declaration order, and each nested value goes through
     * its own adapter.
     */
    override fun toJson(writer: JsonWriter, value: BingePlayRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("assetId")
            stringAdapter.toJson(writer, value.assetId)
            writer.name("device")
            deviceAdapter.toJson(writer, value.device)
            writer.name("application")
            applicationAdapter.toJson(writer, value.application)
            writer.name("os")
            osAdapter.toJson(writer, value.os)
            writer.name("player")
            playerAdapter.toJson(writer, value.player)
            writer.name("capabilities")
            capabilitiesAdapter.toJson(writer, value.capabilities)
            writer.name("ads")
            adsAdapter.toJson(writer, value.ads)
            writer.name("session")
            sessionAdapter.toJson(writer, value.session)
            writer.name("preference")
            preferenceAdapter.toJson(writer, value.preference)
            // The writer tracks nesting, so the beginObject above needs exactly this one matching
            // close.
            writer.endObject()
        }
    }
}
