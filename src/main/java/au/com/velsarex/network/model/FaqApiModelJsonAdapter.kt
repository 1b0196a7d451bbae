/*
 * Reads and writes FaqApiModel objects. question and answer must be present and non-null, but
 * qr_code_url may be absent or null. fromJson fills locals by key in any order and skips unknown
 * keys. toJson writes the three names in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaqApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<FaqApiModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "question",
        "answer",
        "qr_code_url"
    )

    /**
     * Named for question, but also used for answer, since both are non-null strings.
     */
    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * Its nullable type lets a null result be assigned to qrCodeUrl without the check the other
     * fields get.
     */
    private val qrCodeUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "qrCodeUrl")

    override fun fromJson(reader: JsonReader): FaqApiModel {
        var question: String? = null
        var answer: String? = null
        var qrCodeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question = questionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "question",
                        "question",
                        reader
                    )
                1 -> answer = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "answer",
                    "answer",
                    reader
                )
                // Unlike the other branches, there is no null check here, and a missing key simply
                // leaves qrCodeUrl null.
                2 -> qrCodeUrl = qrCodeUrlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only question and answer are checked here, so {"question": "q", "answer": "a"} yields an
        // entry with a null qrCodeUrl.
        return FaqApiModel(
            question ?: throw Util.missingProperty("question", "question", reader),
            answer ?: throw Util.missingProperty("answer", "answer", reader), qrCodeUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FaqApiModel?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("answer")
        questionAdapter.toJson(writer, value.answer)
        writer.name("qr_code_url")
        qrCodeUrlAdapter.toJson(writer, value.qrCodeUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FaqApiModel)"
    }
}
