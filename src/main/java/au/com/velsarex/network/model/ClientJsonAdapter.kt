/*
 * Converts a Client to and from a JSON object whose 18 keys all hold strings, and reads every
 * value through one String adapter taken from the given Moshi instance. fromJson matches each key
 * to its index in options, stores the value in a local and clears that key's bit in an Int mask.
 * When the object ends, it calls Client's constructor directly if every key was seen. Otherwise it
 * calls the reflective defaults constructor with the mask, so Client's own defaults fill the
 * missing keys. That constructor is looked up on first need and kept in constructorCache, and
 * toJson writes all 18 keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Client 序列化/反序列化
 */
class ClientJsonAdapter(moshi: Moshi) : JsonAdapter<Client>() {
    /**
     * 读取json的key
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "buildName",
        "buildVersion",
        "countryCode",
        "deviceId",
        "deviceOS",
        "deviceType",
        "drm",
        "envPlatform",
        "envVersion",
        "pageUrl",
        "platform",
        "playerEvent",
        "playerState",
        "streamUrl",
        "userAgent",
        "videoFormat",
        "videoProtocol",
        "viewingSession"
    )

    /**
     * Shared by all 18 fields, since each one is a string; the "buildName" argument only names the
     * lookup and does not tie the adapter to that key.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "buildName"
    )

    @Volatile
    var constructorCache: Constructor<Client>? = null

    override fun fromJson(reader: JsonReader): Client? {
        // Each local stays null until its key is read; if a key appears twice, the later value
        // wins.
        var buildName: String? = null
        var buildVersion: String? = null
        var countryCode: String? = null
        var deviceId: String? = null
        var deviceOS: String? = null
        var deviceType: String? = null
        var drm: String? = null
        var envPlatform: String? = null
        var envVersion: String? = null
        var pageUrl: String? = null
        var platform: String? = null
        var playerEvent: String? = null
        var playerState: String? = null
        var streamUrl: String? = null
        var userAgent: String? = null
        var videoFormat: String? = null
        var videoProtocol: String? = null
        var viewingSession: String? = null
        // 每读到一个字段就清除对应的位, 剩余的位表示缺失的字段
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there, so
            // the branch numbers below must keep the same order as options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are skipped so the reader is positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Bit n of mask belongs to option index n: buildName clears 0x1 and
                    // viewingSession, at index 17, clears 0x20000. The bit is cleared once the
                    // adapter returns, whatever value it gave.
                    buildName = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    buildVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    deviceOS = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    drm = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    envPlatform = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    envVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    pageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    platform = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    playerEvent = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    playerState = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    streamUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    userAgent = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    videoFormat = stringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    videoProtocol = stringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    viewingSession = stringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // 所有字段都已读到时直接构造, 否则通过带默认值的构造方法创建
        val classCTor: Constructor<Client>? = if (mask == -0x40000) {
            // Worked value: mask starts at -1 (all 32 bits set), and clearing the low 18 bits
            // leaves 0xFFFC0000, which is -0x40000, so this branch runs only when every key was
            // read. The return leaves fromJson here, so classCTor is only ever assigned by the
            // else branch.
            return Client(
                buildName,
                buildVersion, countryCode, deviceId, deviceOS, deviceType, drm,
                envPlatform, envVersion, pageUrl, platform, playerEvent, playerState,
                streamUrl, userAgent,
                videoFormat, videoProtocol, viewingSession
            )
        } else {
            // This list must match Client's defaults constructor exactly: its 18 String properties
            // in declaration order, then the Int mask, then the DefaultConstructorMarker. If
            // Client's properties change, this list and the newInstance arguments must change too,
            // or getDeclaredConstructor throws NoSuchMethodException.
            constructorCache ?: Client::class.java.getDeclaredConstructor(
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
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Cached so the reflective lookup is not repeated for every object that lacks a
                // key.
                constructorCache = this
            }
        }
        // A set bit tells the constructor to use Client's default for that parameter. Example: if
        // only drm (index 6) is missing, mask is 0xFFFC0040, i.e. -0x3FFC0, and drm alone takes
        // its default. The bits above 17 stay set but match no parameter, and the trailing null
        // fills the marker slot.
        return classCTor!!.newInstance(
            buildName, buildVersion, countryCode, deviceId, deviceOS,
            deviceType, drm, envPlatform, envVersion, pageUrl, platform,
            playerEvent, playerState, streamUrl, userAgent, videoFormat,
            videoProtocol, viewingSession, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Client?) {
        // A null Client is rejected rather than written as JSON null; the message names nullSafe()
        // as the way to accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 18 keys are written on every call, in options order, and null properties are handed
        // to stringAdapter like any other value.
        writer.beginObject()
        writer.name("buildName")
        stringAdapter.toJson(writer, value.buildName)
        writer.name("buildVersion")
        stringAdapter.toJson(writer, value.buildVersion)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceOS")
        stringAdapter.toJson(writer, value.deviceOS)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("drm")
        stringAdapter.toJson(writer, value.drm)
        writer.name("envPlatform")
        stringAdapter.toJson(writer, value.envPlatform)
        writer.name("envVersion")
        stringAdapter.toJson(writer, value.envVersion)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("playerEvent")
        stringAdapter.toJson(writer, value.playerEvent)
        writer.name("playerState")
        stringAdapter.toJson(writer, value.playerState)
        writer.name("streamUrl")
        stringAdapter.toJson(writer, value.streamUrl)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value.userAgent)
        writer.name("videoFormat")
        stringAdapter.toJson(writer, value.videoFormat)
        writer.name("videoProtocol")
        stringAdapter.toJson(writer, value.videoProtocol)
        writer.name("viewingSession")
        stringAdapter.toJson(writer, value.viewingSession)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Client)"
    }

}
