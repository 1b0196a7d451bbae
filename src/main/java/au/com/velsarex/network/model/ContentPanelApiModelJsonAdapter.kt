/*
 * Reads and writes ContentPanelApiModel as a JSON object with 16 keys, using adapters from the
 * given Moshi instance. One String adapter serves the ten text fields, and one boxed Integer
 * adapter serves pollFrequencySeconds, resultCount and countdown. A Boolean adapter handles
 * personalised, and separate adapters handle the nested contents list and the links object.
 * fromJson maps each key to its index in options, fills a nullable local and passes every property
 * by name, so an absent key yields null and an unknown key is skipped. toJson rejects null and
 * writes all 16 keys in options order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ContentPanelApiModel 序列化/反序列化
 */
class ContentPanelApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentPanelApiModel>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "contents",
        "links",
        "subtitle",
        "personalised",
        "panelType",
        "title",
        "pollFrequencySeconds",
        "pastTabTitle",
        "pastContentTitle",
        "liveContentTitle",
        "futureContentTitle",
        "query",
        "resultCount",
        "countdown",
        "overlayImage"
    )

    /**
     * Shared by all ten String keys; the "id" argument only names the lookup.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Requests java.util.List parameterised with Content, so each element goes through whatever
     * adapter Moshi holds for ContentPanelApiModel.Content.
     */
    val contentsAdapter = moshi.adapter<List<ContentPanelApiModel.Content>>(
        Types.newParameterizedType(
            MutableList::class.java,
            ContentPanelApiModel.Content::class.java
        ), emptySet(), "contents"
    )

    val linksAdapter = moshi.adapter<ContentPanelApiModel.Links>(
        ContentPanelApiModel.Links::class.java,
        emptySet(), "links"
    )

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive, which matches the
     * nullable local it fills.
     */
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "personalised")

    /**
     * A boxed Integer adapter reused for all three Int keys; the "pollFrequencySeconds" argument
     * only names the lookup.
     */
    val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "pollFrequencySeconds")

    /**
     * Json反序列化
     */
    override fun fromJson(reader: JsonReader): ContentPanelApiModel {
        // Every local starts as null, so a key missing from the JSON leaves its property null; if
        // a key appears twice, the later value wins.
        var id: String? = null
        var contents: List<ContentPanelApiModel.Content>? = null
        var links: ContentPanelApiModel.Links? = null
        var subtitle: String? = null
        var personalised: Boolean? = null
        var panelType: String? = null
        var title: String? = null
        var pollFrequencySeconds: Int? = null
        var pastTabTitle: String? = null
        var pastContentTitle: String? = null
        var liveContentTitle: String? = null
        var futureContentTitle: String? = null
        var query: String? = null
        var resultCount: Int? = null
        var countdown: Int? = null
        var overlayImage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key. The branch
            // numbers below rely on options keeping its order; for example, "resultCount" is index
            // 13 and "countdown" is 14.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> contents = contentsAdapter.fromJson(reader)
                2 -> links = linksAdapter.fromJson(reader)
                3 -> subtitle = stringAdapter.fromJson(reader)
                4 -> personalised = booleanAdapter.fromJson(reader)
                5 -> panelType = stringAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader)
                7 -> pollFrequencySeconds = integerAdapter.fromJson(reader)
                8 -> pastTabTitle = stringAdapter.fromJson(reader)
                9 -> pastContentTitle = stringAdapter.fromJson(reader)
                10 -> liveContentTitle = stringAdapter.fromJson(reader)
                11 -> futureContentTitle = stringAdapter.fromJson(reader)
                12 -> query = stringAdapter.fromJson(reader)
                13 -> resultCount = integerAdapter.fromJson(reader)
                14 -> countdown = integerAdapter.fromJson(reader)
                15 -> overlayImage = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments bind each value to its own property even if the constructor's parameter
        // order differs from options.
        return ContentPanelApiModel(
            id = id,
            contents = contents,
            links = links,
            subtitle = subtitle,
            personalised = personalised,
            panelType = panelType,
            title = title,
            pollFrequencySeconds = pollFrequencySeconds,
            pastTabTitle = pastTabTitle,
            pastContentTitle = pastContentTitle,
            liveContentTitle = liveContentTitle,
            futureContentTitle = futureContentTitle,
            query = query,
            resultCount = resultCount,
            countdown = countdown,
            overlayImage = overlayImage
        )
    }

    /**
     * Json序列化
     */
    override fun toJson(writer: JsonWriter, value: ContentPanelApiModel?) {
        // Null is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, each through the same adapter that reads it.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("contents")
        contentsAdapter.toJson(writer, value.contents)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("personalised")
        booleanAdapter.toJson(writer, value.personalised)
        writer.name("panelType")
        stringAdapter.toJson(writer, value.panelType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("pollFrequencySeconds")
        integerAdapter.toJson(writer, value.pollFrequencySeconds)
        writer.name("pastTabTitle")
        stringAdapter.toJson(writer, value.pastTabTitle)
        writer.name("pastContentTitle")
        stringAdapter.toJson(writer, value.pastContentTitle)
        writer.name("liveContentTitle")
        stringAdapter.toJson(writer, value.liveContentTitle)
        writer.name("futureContentTitle")
        stringAdapter.toJson(writer, value.futureContentTitle)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("resultCount")
        integerAdapter.toJson(writer, value.resultCount)
        writer.name("countdown")
        integerAdapter.toJson(writer, value.countdown)
        writer.name("overlayImage")
        stringAdapter.toJson(writer, value.overlayImage)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPanelApiModel)"
    }
}
