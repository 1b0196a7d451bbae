/*
 * Converts between JSON and ContentPanelApiModel.ContentDisplay, whose 20 properties include
 * nested objects and lists, each handled by its own adapter. fromJson streams the object into
 * nullable locals and uses an Int mask to record whether "resolution" was present. If it was, the
 * primary constructor is called directly. If not, the Kotlin default-argument constructor is found
 * by reflection, cached in constructorRef and called with the mask, so that parameter takes the
 * class's default. toJson writes all 20 names in the order of the options table.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContentPanelApiModel_ContentDisplayJsonAdapter(moshi: Moshi) :

JsonAdapter<ContentPanelApiModel.ContentDisplay>() {

    /**
     * Positions are the selectName results, 0 to 19, and they also follow the constructor's
     * parameter order. "resolution" at index 8 is the ninth parameter, which is why its mask bit
     * is bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linearProvider", "editorialLabel",
            "images", "synopsis", "headline", "headlineTag", "showHeadlineIcon", "infoLine",
            "resolution", "castCrew", "tagLabel", "tagLine", "colourThemes", "overlay", "resume",
            "startTimestamp", "title", "tags", "type", "subTitle")

    /**
     * Shared by all eleven string-valued keys, including resolution; the "linearProvider" argument
     * only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linearProvider")

    private val imagesAdapter: JsonAdapter<ContentPanelApiModel.Images?> =
    moshi.adapter(ContentPanelApiModel.Images::class.java, emptySet(), "images")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showHeadlineIcon")

    /**
     * List::class.java alone has no element class, so each list property gets a parameterized type
     * and its own adapter: infoLine, castCrew and tags.
     */
    private val infoLineListAdapter: JsonAdapter<List<ContentPanelApiModel.InfoLine>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ContentPanelApiModel.InfoLine::class.java),
    emptySet(), "infoLine")

    private val castCrewListAdapter: JsonAdapter<List<ContentPanelApiModel.CastCrew>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ContentPanelApiModel.CastCrew::class.java),
    emptySet(), "castCrew")

    private val tagLabelAdapter: JsonAdapter<ContentPanelApiModel.TagLabel?> =
    moshi.adapter(ContentPanelApiModel.TagLabel::class.java, emptySet(), "tagLabel")

    private val colourThemesAdapter: JsonAdapter<ContentPanelApiModel.ColourThemes?> =
    moshi.adapter(ContentPanelApiModel.ColourThemes::class.java, emptySet(), "colourThemes")

    private val resumeAdapter: JsonAdapter<ContentPanelApiModel.Resume?> =
    moshi.adapter(ContentPanelApiModel.Resume::class.java, emptySet(), "resume")

    private val titleAdapter: JsonAdapter<ContentPanelApiModel.Title?> =
    moshi.adapter(ContentPanelApiModel.Title::class.java, emptySet(), "title")

    private val tagsAdapter: JsonAdapter<List<String>?> = 
    moshi.adapter(Types.newParameterizedType(List::class.java,
    String::class.java), emptySet(), "tags")


    @Volatile private var constructorRef: Constructor<ContentPanelApiModel.ContentDisplay>? = null

    override fun fromJson(reader: JsonReader): ContentPanelApiModel.ContentDisplay {
        var linearProvider: String? = null
        var editorialLabel: String? = null
        var images: ContentPanelApiModel.Images? = null
        var synopsis: String? = null
        var headline: String? = null
        var headlineTag: String? = null
        var showHeadlineIcon: Boolean? = null
        var infoLine: List<ContentPanelApiModel.InfoLine>? = null
        var resolution: String? = null
        var castCrew: List<ContentPanelApiModel.CastCrew>? = null
        var tagLabel: ContentPanelApiModel.TagLabel? = null
        var tagLine: String? = null
        var colourThemes: ContentPanelApiModel.ColourThemes? = null
        var overlay: String? = null
        var resume: ContentPanelApiModel.Resume? = null
        var startTimestamp: String? = null
        var title: ContentPanelApiModel.Title? = null
        var tags: List<String>? = null
        var type: String? = null
        var subTitle: String? = null

        // Bit n of mask stands for constructor parameter n, and a set bit asks the
        // default-argument constructor to use that parameter's default where it has one. Starting
        // at -1 sets all 32 bits, and only the resolution branch clears one.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> linearProvider = stringAdapter.fromJson(reader)
                1 -> editorialLabel = stringAdapter.fromJson(reader)
                2 -> images = imagesAdapter.fromJson(reader)
                3 -> synopsis = stringAdapter.fromJson(reader)
                4 -> headline = stringAdapter.fromJson(reader)
                5 -> headlineTag = stringAdapter.fromJson(reader)
                6 -> showHeadlineIcon = booleanAdapter.fromJson(reader)
                7 -> infoLine = infoLineListAdapter.fromJson(reader)
                8 -> {
                    resolution = stringAdapter.fromJson(reader)
                    // -257 has every bit set except bit 8 (value 256), so this clears the
                    // resolution bit. An explicit "resolution": null still counts as present: the
                    // bit is cleared, and null rather than the default reaches the constructor.
                    mask = mask and -257
                }
                9 -> castCrew = castCrewListAdapter.fromJson(reader)
                10 -> tagLabel = tagLabelAdapter.fromJson(reader)
                11 -> tagLine = stringAdapter.fromJson(reader)
                12 -> colourThemes = colourThemesAdapter.fromJson(reader)
                13 -> overlay = stringAdapter.fromJson(reader)
                14 -> resume = resumeAdapter.fromJson(reader)
                15 -> startTimestamp = stringAdapter.fromJson(reader)
                16 -> title = titleAdapter.fromJson(reader)
                17 -> tags = tagsAdapter.fromJson(reader)
                18 -> type = stringAdapter.fromJson(reader)
                19 -> subTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Worked example: with "resolution":"HD", the mask becomes -1 and -257 = -257, which
        // equals 0xfffffeff.toInt(), so the plain constructor runs. Without the key, the mask
        // stays -1 and the reflective branch is taken.
        if (mask == 0xfffffeff.toInt()) {
            return ContentPanelApiModel.ContentDisplay(
                linearProvider = linearProvider,
                editorialLabel = editorialLabel,
                images = images,
                synopsis = synopsis,
                headline = headline,
                headlineTag = headlineTag,
                showHeadlineIcon = showHeadlineIcon,
                infoLine = infoLine,
                resolution = resolution,
                castCrew = castCrew,
                tagLabel = tagLabel,
                tagLine = tagLine,
                colourThemes = colourThemes,
                overlay = overlay,
                resume = resume,
                startTimestamp = startTimestamp,
                title = title,
                tags = tags,
                type = type,
                subTitle = subTitle
            )
        }
        else {
            // "resolution" was absent: use the synthetic defaults constructor, looked up once and cached
            val localConstructor = constructorRef
            // The volatile field is read once into a local, so the null check and the use see the
            // same value. The types list the 20 properties in declaration order, then the Int mask
            // and the DefaultConstructorMarker class, the shape Kotlin gives a constructor with
            // default arguments. The three List slots use the raw class because generics are
            // erased. getDeclaredConstructor throws NoSuchMethodException if any type falls out of
            // step with the class.
            val constructor = localConstructor
                    ?: ContentPanelApiModel.ContentDisplay::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, ContentPanelApiModel.Images::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    List::class.java, String::class.java, List::class.java,
                    ContentPanelApiModel.TagLabel::class.java, String::class.java,
                    ContentPanelApiModel.ColourThemes::class.java, String::class.java,
                    ContentPanelApiModel.Resume::class.java, String::class.java,
                    ContentPanelApiModel.Title::class.java, List::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the constructor found here lets later payloads without "resolution" skip
                // the reflective lookup.
                constructorRef = it
            }
            // Arguments follow the parameter order above; the mask fills the Int slot and null
            // fills the marker slot.
            return constructor.newInstance(linearProvider, editorialLabel, images, synopsis, headline,
                headlineTag, showHeadlineIcon, infoLine, resolution, castCrew, tagLabel, tagLine, colourThemes,
                overlay, resume, startTimestamp, title, tags, type, subTitle, mask, null)
        }
    }

    /**
     * Throws on null rather than writing JSON null; nullSafe() wraps the adapter for nullable use.
     * All 20 properties are written in options order, through the same adapters fromJson uses, so
     * a value read and written back keeps its names.
     */
    override fun toJson(writer: JsonWriter, value_: ContentPanelApiModel.ContentDisplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linearProvider")
        stringAdapter.toJson(writer, value_.linearProvider)

        writer.name("editorialLabel")
        stringAdapter.toJson(writer, value_.editorialLabel)

        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)

        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)

        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)

        writer.name("headlineTag")
        stringAdapter.toJson(writer, value_.headlineTag)

        writer.name("showHeadlineIcon")
        booleanAdapter.toJson(writer, value_.showHeadlineIcon)

        writer.name("infoLine")
        infoLineListAdapter.toJson(writer, value_.infoLine)

        // resolution is written like any other string, so a value that came from the class default
        // is output too, and a later read of that JSON takes the direct constructor path.
        writer.name("resolution")
        stringAdapter.toJson(writer, value_.resolution)

        writer.name("castCrew")
        castCrewListAdapter.toJson(writer, value_.castCrew)

        writer.name("tagLabel")
        tagLabelAdapter.toJson(writer, value_.tagLabel)

        writer.name("tagLine")
        stringAdapter.toJson(writer, value_.tagLine)

        writer.name("colourThemes")
        colourThemesAdapter.toJson(writer, value_.colourThemes)

        writer.name("overlay")
        stringAdapter.toJson(writer, value_.overlay)

        writer.name("resume")
        resumeAdapter.toJson(writer, value_.resume)

        writer.name("startTimestamp")
        stringAdapter.toJson(writer, value_.startTimestamp)

        writer.name("title")
        titleAdapter.toJson(writer, value_.title)

        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)

        writer.endObject()
    }

    /**
     * 50 is only an initial capacity; the 57-character label grows the builder as needed.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ContentPanelApiModel.ContentDisplay").append(')')
    }
}
