/*
 * Converts AppConfigApiModel.SplashScreen to and from JSON while keeping the Kotlin default for
 * messages. fromJson records in a bitmask which parameters it actually read. It then calls the
 * plain constructor when every parameter was supplied, or the Kotlin default-argument constructor
 * otherwise. That second constructor is cached after its first reflective lookup.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfigApiModel_SplashScreenJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppConfigApiModel.SplashScreen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    private val messagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "messages")

    /**
     * Lazily filled cache of the default-argument constructor. It is volatile so that a value
     * stored by one thread is seen by others. Concurrent first calls may each look it up, and the
     * last write is kept.
     */
    @Volatile private var constructorRef: Constructor<AppConfigApiModel.SplashScreen>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigApiModel.SplashScreen)"

    override fun fromJson(reader: JsonReader): AppConfigApiModel.SplashScreen {
        var messages = listOf<String>()
        // Each set bit marks a parameter that was not read. Bit 0 stands for messages.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages",
                            reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading messages clears bit 0 and turns -1 into 0xfffffffe, so every parameter
        // was given and the plain constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return AppConfigApiModel.SplashScreen(
                    messages = messages
            )
        } else {
            // When messages was absent, bit 0 stays set and the synthetic constructor substitutes
            // emptyList. The trailing null fills its marker parameter.
            val localConstructor: Constructor<AppConfigApiModel.SplashScreen> = this.constructorRef ?:
                    AppConfigApiModel.SplashScreen::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    messages,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppConfigApiModel.SplashScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }
}
