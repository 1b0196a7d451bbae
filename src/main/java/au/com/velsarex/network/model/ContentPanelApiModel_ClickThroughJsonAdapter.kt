/*
 * Maps the JSON object for a ContentPanelApiModel.ClickThrough, a flat record of 24 nullable
 * properties, to and from the Kotlin type. Five adapters cover the kinds of value: strings (shared
 * by sixteen keys), booleans, floats, a list of Button items and integers. fromJson streams the
 * object into one local per property, then calls the constructor once with all of them by name.
 * toJson writes the same 24 names in the order of the options table.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ContentPanelApiModel_ClickThroughJsonAdapter(moshi: Moshi) :

JsonAdapter<ContentPanelApiModel.ClickThrough>() {

    /**
     * Each name's position is the number selectName returns, from 0 for "trailer" to 23 for
     * "flashNav". This list and the when branches in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trailer",
            "transmissionTime", "play", "startAt", "defaultStartAt", "navigate", "buttons",
            "isStreaming", "asset", "assetPlay", "collection", "resume", "show", "channel",
            "season", "movie", "genre", "subgenre", "resumeState", "url", "title", "type",
            "flashpoint", "flashNav")

    /**
     * The last argument only names a property for lookup error messages. The adapter is reused for
     * every string key, not just "trailer".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trailer")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so null can be held. The same adapter
     * serves play, navigate, isStreaming and flashNav.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "play")

    /**
     * startAt and defaultStartAt both go through this adapter, so a JSON number is kept as a
     * single-precision Float.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "startAt")

    /**
     * The List<Button> type is built with Types.newParameterizedType because List::class.java
     * alone carries no element type. Each element is then read by the adapter Moshi resolves for
     * Button.
     */
    private val buttonsAdapter: JsonAdapter<List<ContentPanelApiModel.Button>?> = 
    moshi.adapter(Types.newParameterizedType(List::class.java,
    ContentPanelApiModel.Button::class.java), emptySet(), "buttons")

    /**
     * Only resume uses this adapter; an int read fails on a fractional number such as 12.5 rather
     * than rounding it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "resume")


    /**
     * Each key read overwrites its local, so a repeated key keeps its last value and a key never
     * seen leaves its local null.
     */
    override fun fromJson(reader: JsonReader): ContentPanelApiModel.ClickThrough {
        var trailer: String? = null
        var transmissionTime: String? = null
        var play: Boolean? = null
        var startAt: Float? = null
        var defaultStartAt: Float? = null
        var navigate: Boolean? = null
        var buttons: List<ContentPanelApiModel.Button>? = null
        var isStreaming: Boolean? = null
        var asset: String? = null
        var assetPlay: String? = null
        var collection: String? = null
        var resume: Int? = null
        var show: String? = null
        var channel: String? = null
        var season: String? = null
        var movie: String? = null
        var genre: String? = null
        var subgenre: String? = null
        var resumeState: String? = null
        var url: String? = null
        var title: String? = null
        var type: String? = null
        var flashpoint: String? = null
        var flashNav: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trailer = stringAdapter.fromJson(reader)
                1 -> transmissionTime = stringAdapter.fromJson(reader)
                2 -> play = booleanAdapter.fromJson(reader)
                3 -> startAt = floatAdapter.fromJson(reader)
                4 -> defaultStartAt = floatAdapter.fromJson(reader)
                5 -> navigate = booleanAdapter.fromJson(reader)
                6 -> buttons = buttonsAdapter.fromJson(reader)
                7 -> isStreaming = booleanAdapter.fromJson(reader)
                8 -> asset = stringAdapter.fromJson(reader)
                9 -> assetPlay = stringAdapter.fromJson(reader)
                10 -> collection = stringAdapter.fromJson(reader)
                11 -> resume = integerAdapter.fromJson(reader)
                12 -> show = stringAdapter.fromJson(reader)
                13 -> channel = stringAdapter.fromJson(reader)
                14 -> season = stringAdapter.fromJson(reader)
                15 -> movie = stringAdapter.fromJson(reader)
                16 -> genre = stringAdapter.fromJson(reader)
                17 -> subgenre = stringAdapter.fromJson(reader)
                18 -> resumeState = stringAdapter.fromJson(reader)
                19 -> url = stringAdapter.fromJson(reader)
                20 -> title = stringAdapter.fromJson(reader)
                21 -> type = stringAdapter.fromJson(reader)
                22 -> flashpoint = stringAdapter.fromJson(reader)
                23 -> flashNav = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is passed explicitly, so a missing key reaches the object as null.
        return ContentPanelApiModel.ClickThrough(
            trailer = trailer,
            transmissionTime = transmissionTime,
            play = play,
            startAt = startAt,
            defaultStartAt = defaultStartAt,
            navigate = navigate,
            buttons = buttons,
            isStreaming = isStreaming,
            asset = asset,
            assetPlay = assetPlay,
            collection = collection,
            resume = resume,
            show = show,
            channel = channel,
            season = season,
            movie = movie,
            genre = genre,
            subgenre = subgenre,
            resumeState = resumeState,
            url = url,
            title = title,
            type = type,
            flashpoint = flashpoint,
            flashNav = flashNav
        )
    }

    /**
     * A null ClickThrough throws; wrapping the adapter with nullSafe() writes JSON null instead.
     * Otherwise every property is written under its name in options order, whether or not it is
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.ClickThrough?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties reach the writer as nulls; whether their names appear in the output
        // follows the writer's serializeNulls setting.
        writer.name("trailer")
        stringAdapter.toJson(writer, value_.trailer)

        writer.name("transmissionTime")
        stringAdapter.toJson(writer, value_.transmissionTime)

        writer.name("play")
        booleanAdapter.toJson(writer, value_.play)

        writer.name("startAt")
        floatAdapter.toJson(writer, value_.startAt)

        writer.name("defaultStartAt")
        floatAdapter.toJson(writer, value_.defaultStartAt)

        writer.name("navigate")
        booleanAdapter.toJson(writer, value_.navigate)

        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)

        writer.name("isStreaming")
        booleanAdapter.toJson(writer, value_.isStreaming)

        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)

        writer.name("assetPlay")
        stringAdapter.toJson(writer, value_.assetPlay)

        writer.name("collection")
        stringAdapter.toJson(writer, value_.collection)

        writer.name("resume")
        integerAdapter.toJson(writer, value_.resume)

        writer.name("show")
        stringAdapter.toJson(writer, value_.show)

        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)

        writer.name("season")
        stringAdapter.toJson(writer, value_.season)

        writer.name("movie")
        stringAdapter.toJson(writer, value_.movie)

        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)

        writer.name("subgenre")
        stringAdapter.toJson(writer, value_.subgenre)

        writer.name("resumeState")
        stringAdapter.toJson(writer, value_.resumeState)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("flashpoint")
        stringAdapter.toJson(writer, value_.flashpoint)

        writer.name("flashNav")
        booleanAdapter.toJson(writer, value_.flashNav)

        writer.endObject()
    }

    /**
     * 48 is only the starting capacity; the 55-character label
     * "GeneratedJsonAdapter(ContentPanelApiModel.ClickThrough)" simply grows the builder.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ContentPanelApiModel.ClickThrough").append(')')
    }
}
