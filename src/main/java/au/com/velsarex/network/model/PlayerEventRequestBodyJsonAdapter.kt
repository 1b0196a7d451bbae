/*
 * Converts PlayerEventRequestBody to and from JSON, reading eleven keys through five adapters and
 * writing all eleven back in declaration order. While reading, a bit mask records which keys were
 * seen. If all eleven were seen, the public constructor is called. Otherwise a reflected defaults
 * constructor is used, so the data class's own default values fill the missing properties. That
 * constructor is looked up once and cached in a volatile field for later reads.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.cast.model.CastRequestSupport
import app.cast.model.ClassRequestSupport

class PlayerEventRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerEventRequestBody>() {

    /**
     * A key's index in this list equals the bit position it clears in the mask: eventName is index
     * 0 with bit value 1, and streamRules is index 10 with bit value 1024.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventName", "originator", "originatorId", "subProfileId", "versions",
        "tenant", "logData", "client", "progress", "timestamp", "streamRules"
    )

    /**
     * One String adapter serves all seven string properties; "eventName" is only the name passed
     * to initRequest.
     */
    private val stringAdapter: JsonAdapter<String?> = ClassRequestSupport.initRequest(
        moshi, String::class.java, "eventName", "adapter(...)"
    )

    /**
     * List<String> needs a parameterized Type, because List::class.java alone loses the element
     * type.
     */
    private val versionsAdapter: JsonAdapter<List<String>?> = CastRequestSupport.initRequest(
        moshi,
        Types.newParameterizedType(List::class.java, String::class.java),
        "versions",
        "adapter(...)"
    )

    private val clientAdapter: JsonAdapter<Client?> = ClassRequestSupport.initRequest(
        moshi, Client::class.java, "client", "adapter(...)"
    )

    private val progressAdapter: JsonAdapter<Progress?> = ClassRequestSupport.initRequest(
        moshi, Progress::class.java, "progress", "adapter(...)"
    )

    private val streamRulesAdapter: JsonAdapter<StreamRules?> = ClassRequestSupport.initRequest(
        moshi, StreamRules::class.java, "streamRules", "adapter(...)"
    )

    @Volatile
    private var constructor: Constructor<PlayerEventRequestBody>? = null

    override fun fromJson(reader: JsonReader): PlayerEventRequestBody {
        reader.beginObject()
        // Starts with all bits set, meaning every parameter takes its default; each key that is
        // read clears its own bit.
        var mask = -1

        var eventName: String? = null
        var originator: String? = null
        var originatorId: String? = null
        var subProfileId: String? = null
        var versions: List<String>? = null
        var tenant: String? = null
        var logData: String? = null
        var client: Client? = null
        var progress: Progress? = null
        var timestamp: String? = null
        var streamRules: StreamRules? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventName = stringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null replaces the
                    // empty-string default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    originator = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    originatorId = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    subProfileId = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    versions = versionsAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    tenant = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    logData = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    client = clientAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    progress = progressAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    streamRules = streamRulesAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // Unknown keys are consumed so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // -1 with its low eleven bits cleared equals -2048, so matching that value means every key
        // appeared. For example, if only eventName and versions appear, the mask is -1 and not 1
        // and not 16, which is -18, and the else branch runs.
        reader.endObject()

        // All eleven properties were read, so no defaults are needed
        return if (mask == -2048) {
            PlayerEventRequestBody(
                eventName, originator, originatorId, subProfileId,
                versions, tenant, logData, client, progress, timestamp, streamRules
            )
        } else {
            // Reads the field into a local once, so the null check and the use see the same value.
            val localConstructor: Constructor<PlayerEventRequestBody>? = constructor
            if (localConstructor == null) {
                // The Kotlin defaults constructor takes the eleven values, then the mask, then a
                // marker parameter. Each set mask bit makes it substitute a default, such as ""
                // for a missing eventName or null for a missing client.
                val newConstructor = PlayerEventRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,           // eventName
                    String::class.java,           // originator
                    String::class.java,           // originatorId
                    String::class.java,           // subProfileId
                    List::class.java,             // versions
                    String::class.java,           // tenant
                    String::class.java,           // logData
                    Client::class.java,           // client
                    Progress::class.java,         // progress
                    String::class.java,           // timestamp
                    StreamRules::class.java,      // streamRules
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // The constructor is stored only after a successful lookup; if two threads miss at
                // once, each looks it up and the later write wins.
                constructor = newConstructor
                newConstructor
            } else {
                localConstructor
            }.newInstance(
                eventName,
                originator,
                originatorId,
                subProfileId,
                versions,
                tenant,
                logData,
                client,
                progress,
                timestamp,
                streamRules,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including null ones, and leaves the handling of nulls to the
     * per-property adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerEventRequestBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("originator")
        stringAdapter.toJson(writer, value_.originator)
        writer.name("originatorId")
        stringAdapter.toJson(writer, value_.originatorId)
        writer.name("subProfileId")
        stringAdapter.toJson(writer, value_.subProfileId)
        writer.name("versions")
        versionsAdapter.toJson(writer, value_.versions)
        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)
        writer.name("logData")
        stringAdapter.toJson(writer, value_.logData)
        writer.name("client")
        clientAdapter.toJson(writer, value_.client)
        writer.name("progress")
        progressAdapter.toJson(writer, value_.progress)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("streamRules")
        streamRulesAdapter.toJson(writer, value_.streamRules)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerEventRequestBody)"
    }
}
