/*
 * Reads and writes Progress as a JSON object with eight optional keys. One shared string adapter
 * serves the five text fields, and separate adapters handle the number and the two position
 * objects. While reading, a bit mask records which keys were seen. If all were present, the public
 * constructor is called; otherwise a cached reflective call to Kotlin's defaults constructor lets
 * absent keys take their declared defaults. An absent key and an explicit JSON null therefore
 * differ: an absent title becomes "", while a null title stays null.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Progress>() {

    private val options: JsonReader.Options = JsonReader.Options.of("assetId", "categoryId",
            "title", "assetType", "playbackType", "eventNumber", "vod", "live")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "assetId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "eventNumber")

    private val nullableVODPositionAdapter: JsonAdapter<VODPosition?> =
            moshi.adapter(VODPosition::class.java, emptySet(), "vod")

    private val nullableLivePositionAdapter: JsonAdapter<LivePosition?> =
            moshi.adapter(LivePosition::class.java, emptySet(), "live")

    /**
     * Looked up lazily on the first read that lacks a key and reused afterwards; it is volatile so
     * other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Progress>? = null

    public override fun fromJson(reader: JsonReader): Progress {
        var assetId: String? = null
        var categoryId: String? = null
        var title: String? = null
        var assetType: String? = null
        var playbackType: String? = null
        var eventNumber: Int? = null
        var vOD: VODPosition? = null
        var live_: LivePosition? = null
        // Starts with every bit set. Bit n is cleared when the key at option index n is read, so
        // any set bit in the low eight marks a missing property.
        var mask0_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 1.inv()
                }
                1 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 4.inv()
                }
                3 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 8.inv()
                }
                4 -> {
                    playbackType = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 16.inv()
                }
                5 -> {
                    // A JSON null here still clears the bit, so eventNumber ends up null rather
                    // than its default of 1.
                    eventNumber = nullableIntAdapter.fromJson(reader)
                    mask0_ = mask0_ and 32.inv()
                }
                6 -> {
                    vOD = nullableVODPositionAdapter.fromJson(reader)
                    mask0_ = mask0_ and 64.inv()
                }
                7 -> {
                    live_ = nullableLivePositionAdapter.fromJson(reader)
                    mask0_ = mask0_ and 128.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0_ == 0xFFFFFF00.toInt()) {
            return Progress(
                    assetId = assetId,
                    categoryId = categoryId,
                    title = title,
                    assetType = assetType,
                    playbackType = playbackType,
                    eventNumber = eventNumber,
                    vod = vOD,
                    live = live_
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Progress> =
                    this.constructorRef ?:
                    Progress::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType,
                            VODPosition::class.java, LivePosition::class.java, Int::class.javaPrimitiveType,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first reads may each perform the lookup, and the last one to
                        // finish stores its result; both results refer to the same declared
                        // constructor.
                        this.constructorRef = it
                    }
            // The mask goes to the defaults constructor, which substitutes the default for each
            // set bit; the trailing null fills the marker parameter. Example: JSON with only
            // assetId and eventNumber gives -1 and not 1 and not 32, that is 0xFFFFFFDE. As a
            // result, categoryId, title, assetType and playbackType become "", and vod and live
            // become null.
            return localConstructor.newInstance(assetId, categoryId, title, assetType, playbackType,
                    eventNumber, vOD, live_, mask0_, null)
        }
    }

    /**
     * Every property is written, including nulls; whether null entries reach the output depends on
     * the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Progress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value_.assetId)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("assetType")
        nullableStringAdapter.toJson(writer, value_.assetType)
        writer.name("playbackType")
        nullableStringAdapter.toJson(writer, value_.playbackType)
        writer.name("eventNumber")
        nullableIntAdapter.toJson(writer, value_.eventNumber)
        writer.name("vod")
        nullableVODPositionAdapter.toJson(writer, value_.vod)
        writer.name("live")
        nullableLivePositionAdapter.toJson(writer, value_.live)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Progress").append(')')
    }
}
