/*
 * Converts the SkipCopy model to and from a JSON object with five fields. One shared String
 * adapter handles the four text fields, and a separate adapter handles the nested images object.
 * fromJson reads names in any order into local nullable slots and builds the model only after the
 * object is closed, so every field must be present and non-null. toJson writes all five fields in
 * a fixed order and rejects a null value.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class OnboardingConfigApiModel_SkipCopyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingConfigApiModel.SkipCopy>() {

    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * branch numbers in fromJson; reordering one without the other would fill the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actionButtonText", "body", "images", "skipButtonText", "title")

    /**
     * One String adapter, created once, serves all four text fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionButtonText")

    private val imagesCopyAdapter: JsonAdapter<OnboardingConfigApiModel.ImagesCopy> =
        moshi.adapter(
            OnboardingConfigApiModel.ImagesCopy::class.java,
            emptySet(),
            "images"
        )

    override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.SkipCopy {
        var actionButtonText: String? = null
        var body: String? = null
        var images: OnboardingConfigApiModel.ImagesCopy? = null
        var skipButtonText: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value. A name outside the options gives -1
            // and is skipped together with its value, so extra fields in the JSON do not fail
            // parsing.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, which is a different error from the key being
                // absent; that case is handled after the loop.
                0 -> actionButtonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "actionButtonText",
                        "actionButtonText", reader
                    )
                1 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> images = imagesCopyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                3 -> skipButtonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "skipButtonText",
                        "skipButtonText", reader
                    )
                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen in the object throws a missing-property error here; for example, an
        // object holding only title and body fails on actionButtonText first.
        return OnboardingConfigApiModel.SkipCopy(
            actionButtonText = actionButtonText
                ?: throw Util.missingProperty("actionButtonText", "actionButtonText", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            skipButtonText = skipButtonText
                ?: throw Util.missingProperty("skipButtonText", "skipButtonText", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingConfigApiModel.SkipCopy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionButtonText")
        stringAdapter.toJson(writer, value.actionButtonText)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("images")
        imagesCopyAdapter.toJson(writer, value.images)
        writer.name("skipButtonText")
        stringAdapter.toJson(writer, value.skipButtonText)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OnboardingConfigApiModel.SkipCopy)"
    }
}
