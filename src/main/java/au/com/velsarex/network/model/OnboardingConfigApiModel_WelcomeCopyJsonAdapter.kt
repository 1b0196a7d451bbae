/*
 * Converts the WelcomeCopy model to and from a JSON object of three required strings, all handled
 * by one shared String adapter. fromJson collects values into nullable locals while it scans the
 * object and constructs the model after endObject, so presence is checked only once the whole
 * object is read. toJson always writes the three names in the same order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class OnboardingConfigApiModel_WelcomeCopyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingConfigApiModel.WelcomeCopy>() {

    /**
     * Indices 0, 1 and 2 of these names must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actionButtonText", "body", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionButtonText")

    override fun fromJson(reader: JsonReader): OnboardingConfigApiModel.WelcomeCopy {
        var actionButtonText: String? = null
        var body: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values; a duplicate name
            // keeps the last value read.
            when (reader.selectName(options)) {
                // A null value throws an unexpected-null error instead of leaving the field unset.
                0 -> actionButtonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "actionButtonText",
                        "actionButtonText", reader
                    )
                1 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws a missing-property error. The checks run in argument
        // order, so actionButtonText is reported before body or title.
        return OnboardingConfigApiModel.WelcomeCopy(
            actionButtonText = actionButtonText
                ?: throw Util.missingProperty("actionButtonText", "actionButtonText", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingConfigApiModel.WelcomeCopy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionButtonText")
        stringAdapter.toJson(writer, value.actionButtonText)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OnboardingConfigApiModel.WelcomeCopy)"
    }
}
