/*
 * Reads and writes NetworkStats as a JSON object with the keys region, city and asn, all through
 * one string adapter. fromJson records in a bit mask which keys appeared. When all three appear,
 * it calls the constructor directly. Otherwise it looks up a defaults constructor by reflection,
 * caches it, and passes the mask to it.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.cast.model.ClassRequestSupport

class NetworkStatsJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkStats>() {

    @Volatile
    private var constructorRef: Constructor<NetworkStats>? = null

    /**
     * selectName returns a name's index in this list, so the when branches 0, 1 and 2 must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("region", "city", "asn")

    /**
     * One adapter serves all three properties. It is typed String?, so a JSON null is stored as
     * null rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        ClassRequestSupport.request(moshi, String::class.java, "region", "adapter(...)")

    override fun fromJson(reader: JsonReader): NetworkStats {
        reader.beginObject()
        // A cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask = -1
        var region: String? = null
        var city: String? = null
        var asn: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    region = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    asn = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName gave -1 for a key not in options, so both the name and its value
                    // are skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were read. A missing city
        // leaves bit 2 set and gives -6, which takes the reflective path below.
        if (mask == -8) {
            return NetworkStats(region = region, city = city, asn = asn)
        }
        // Missing properties go through the synthetic defaults constructor.
        val localConstructor = this.constructorRef
            ?: NetworkStats::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with their defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(region, city, asn, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NetworkStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("asn")
        stringAdapter.toJson(writer, value.asn)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NetworkStats)"
    }
}
