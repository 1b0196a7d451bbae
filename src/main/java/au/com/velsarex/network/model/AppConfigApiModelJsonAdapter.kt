/*
 * Converts AppConfigApiModel to and from JSON by reading its single "splashscreen" key through a
 * SplashScreen adapter that Moshi supplies at construction. fromJson keeps the nested value while
 * it scans the object, then builds the model only after the object is closed.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigApiModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppConfigApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("splashscreen")

    private val splashScreenAdapter: JsonAdapter<AppConfigApiModel.SplashScreen> = moshi.adapter(AppConfigApiModel.SplashScreen::class.java,
            emptySet(), "splashScreen")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigApiModel)"

    override fun fromJson(reader: JsonReader): AppConfigApiModel {
        var splashScreen: AppConfigApiModel.SplashScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // A JSON null here fails at once. If the key appears twice, the later value wins.
                0 -> splashScreen = splashScreenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("splashScreen", "splashscreen", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "splashscreen" key is reported only after the whole object has been consumed,
        // because its absence cannot be known earlier.
        return AppConfigApiModel(
                splashScreen = splashScreen ?: throw Util.missingProperty("splashScreen", "splashscreen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigApiModel?) {
        // Null values are rejected rather than written, so callers that need nullable output must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("splashscreen")
        splashScreenAdapter.toJson(writer, value.splashScreen)
        writer.endObject()
    }
}
