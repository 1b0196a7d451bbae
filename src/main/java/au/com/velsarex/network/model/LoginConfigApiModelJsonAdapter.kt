/*
 * Converts LoginConfigApiModel to and from a JSON object with the keys "title", "subtitle",
 * "headerImages" and "footer". Each key gets its own adapter, built once from Moshi in the
 * constructor, and the nested objects are handled by whatever adapters Moshi supplies for their
 * types. fromJson accepts the keys in any order, skips unknown ones and leaves absent ones null.
 * toJson writes all four keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginConfigApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginConfigApiModel>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order and must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "headerImages", "footer")

    private val nullableLoginTitleAdapter: JsonAdapter<LoginTitle?> = moshi.adapter(LoginTitle::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val nullableLoginHeaderImagesAdapter: JsonAdapter<LoginHeaderImages?> =
            moshi.adapter(LoginHeaderImages::class.java, emptySet(), "headerImages")

    private val nullableLoginFooterAdapter: JsonAdapter<LoginFooter?> = moshi.adapter(LoginFooter::class.java,
            emptySet(), "footer")

    override fun fromJson(reader: JsonReader): LoginConfigApiModel {
        var title: LoginTitle? = null
        var subtitle: String? = null
        var headerImages: LoginHeaderImages? = null
        var footer: LoginFooter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableLoginTitleAdapter.fromJson(reader)
                1 -> subtitle = nullableStringAdapter.fromJson(reader)
                2 -> headerImages = nullableLoginHeaderImagesAdapter.fromJson(reader)
                3 -> footer = nullableLoginFooterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so they must follow the constructor order: title,
        // subtitle, headerImages, footer.
        return LoginConfigApiModel(title, subtitle, headerImages, footer)
    }

    override fun toJson(writer: JsonWriter, value: LoginConfigApiModel?) {
        // A null model throws before beginObject, leaving the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableLoginTitleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("headerImages")
        nullableLoginHeaderImagesAdapter.toJson(writer, value.headerImages)
        writer.name("footer")
        nullableLoginFooterAdapter.toJson(writer, value.footer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginConfigApiModel)"
}
