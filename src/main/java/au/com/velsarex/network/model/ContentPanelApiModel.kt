/*
 * Describes the JSON shape of a content panel received from the network, parsed through Moshi
 * adapters generated for each annotated class. A panel carries its own titles, poll interval,
 * counts and links, plus a list of Content entries. Each entry nests a Data object, which splits
 * into Playback for player details, ContentDisplay for what a tile shows, and ClickThrough for
 * what selecting it does. Every property is nullable, so consumers must handle null at each level
 * of nesting.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * pollFrequencySeconds, resultCount and countdown are plain numbers taken as sent; nothing here
 * checks their range or treats zero or negative values specially.
 */
@JsonClass(generateAdapter = true)
data class ContentPanelApiModel(
    val id: String?,
    val contents: List<Content>?,
    val links: Links?,
    val subtitle: String?,
    val personalised: Boolean?,
    val panelType: String?,
    val title: String?,
    val pollFrequencySeconds: Int?,
    val pastTabTitle: String?,
    val pastContentTitle: String?,
    val liveContentTitle: String?,
    val futureContentTitle: String?,
    val query: String?,
    val resultCount: Int?,
    val countdown: Int?,
    val overlayImage: String?
) {

    @JsonClass(generateAdapter = true)
    data class Button(
            val type: String?,
            val name: String?,
            val active: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class CastCrew(
            val name: String?,
            val value: String?
    )

    @JsonClass(generateAdapter = true)
    data class ClassificationItem(
            val type: String?,
            val value: String?
    )

    /**
     * Groups the action fields for a selected item; startAt and defaultStartAt are Float while
     * resume is Int, so callers combining them must convert types themselves.
     */
    @JsonClass(generateAdapter = true)
    data class ClickThrough(
            val trailer: String?,
            val transmissionTime: String?,
            val play: Boolean?,
            val startAt: Float?,
            val defaultStartAt: Float?,
            val navigate: Boolean?,
            val buttons: List<Button>?,
            val isStreaming: Boolean?,
            val asset: String?,
            val assetPlay: String?,
            val collection: String?,
            val resume: Int?,
            val show: String?,
            val channel: String?,
            val season: String?,
            val movie: String?,
            val genre: String?,
            val subgenre: String?,
            val resumeState: String?,
            val url: String?,
            val title: String?,
            val type: String?,
            val flashpoint: String?,
            val flashNav: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class ColourThemes(
            val main: String?,
            val gradient: String?
    )

    /**
     * contentType appears both here and inside data, and nothing here keeps the two values
     * consistent.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
            val links: Links?,
            val contentType: String?,
            val data: Data?
    )

    /**
     * resolution is the only constructor parameter with a default, so this is the one field that
     * may be left out when building a ContentDisplay in Kotlin code.
     */
    @JsonClass(generateAdapter = true)
    data class ContentDisplay(
            val linearProvider: String?,
            val editorialLabel: String?,
            val images: Images?,
            val synopsis: String?,
            val headline: String?,
            val headlineTag: String?,
            val showHeadlineIcon: Boolean?,
            val infoLine: List<InfoLine>?,
            val resolution: String? = null,
            val castCrew: List<CastCrew>?,
            val tagLabel: TagLabel?,
            val tagLine: String?,
            val colourThemes: ColourThemes?,
            val overlay: String?,
            val resume: Resume?,
            val startTimestamp: String?,
            val title: Title?,
            val tags: List<String>?,
            val type: String?,
            val subTitle: String?
    )

    /**
     * The JSON key is read into clickthrough; the getter below has no backing field, so both names
     * always return the same object.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
            val id: String?,
            val contentType: String?,
            val type: String?,
            val playback: Playback?,
            val contentDisplay: ContentDisplay?,
            val clickthrough: ClickThrough?
    ) {
        // The mappers read the click-through under this name too.
        val clickThrough: ClickThrough? get() = clickthrough
    }

    @JsonClass(generateAdapter = true)
    data class Images(
            val hero: String?,
            val tilePortrait: String?,
            val tile: String?,
            val menuItemSelected: String?,
            val heroPortrait: String?,
            val menuItem: String?,
            val badgePortrait: String?,
            val badge: String?
    )

    @JsonClass(generateAdapter = true)
    data class InfoLine(
            val type: String?,
            val value: String?,
            val startTime: String?
    )

    @JsonClass(generateAdapter = true)
    data class Line(
            val value: String?,
            val size: String?
    )

    @JsonClass(generateAdapter = true)
    data class Links(
            val related: String?,
            val hud: String?,
            val watchlist: String?,
            val surpriseMe: String?,
            val panels: String?,
            val next: String?,
            val parent: String?
    )

    /**
     * classification is a list, so one item can carry several type and value pairs.
     */
    @JsonClass(generateAdapter = true)
    data class Playback(
            val classification: List<ClassificationItem>?,
            val bifSdUrl: String?,
            val bifHdUrl: String?,
            val cc: Boolean?,
            val info: PlaybackInfo?
    )

    /**
     * mediaDuration is a Long, unlike the Int and Float numbers elsewhere in this model.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackInfo(
            val transmissionTime: String?,
            val playbackType: String?,
            val episodeTitle: String?,
            val mediaDuration: Long?,
            val title: String?,
            val assetId: String?,
            val type: String?,
            val genre: String?,
            val season: String?,
            val show: String?
    )

    @JsonClass(generateAdapter = true)
    data class Resume(
            val label: String?,
            val percentage: Double?
    ) {
        // Printed and hashed in field order, which differs from the constructor order.
        override fun toString(): String = "Resume(percentage=$percentage, label=$label)"

        // Null fields count as 0, so a Resume with label "a" and no percentage hashes to 0 * 31 +
        // 97 = 97. equals is still the generated one and compares the same two fields, so equal
        // objects keep equal hash codes.
        override fun hashCode(): Int = (percentage?.hashCode() ?: 0) * 31 + (label?.hashCode() ?: 0)
    }

    @JsonClass(generateAdapter = true)
    data class TagLabel(
            val title: String?,
            val active: Boolean?
    ) {
        // Printed and hashed in field order, which differs from the constructor order.
        override fun toString(): String = "TagLabel(active=$active, title=$title)"

        /**
         * A null active counts as 0; with active true and no title, the result is 1231 * 31 =
         * 38161, because the JVM hashes true as 1231.
         */
        override fun hashCode(): Int = (active?.hashCode() ?: 0) * 31 + (title?.hashCode() ?: 0)
    }

    @JsonClass(generateAdapter = true)
    data class Title(
            val value: String?,
            val type: String?,
            val size: String?,
            val lines: List<Line>?
    ) {
        // Printed and hashed in field order, which differs from the constructor order.
        override fun toString(): String = "Title(lines=$lines, value=$value, type=$type, size=$size)"

        /**
         * Folds the four fields in the same order that toString prints them, and the generated
         * equals compares the same fields.
         */
        override fun hashCode(): Int {
            // A null lines list starts the hash at 0 instead of throwing, and every later field
            // treats null the same way.
            var result = lines?.hashCode() ?: 0
            result = result * 31 + (value?.hashCode() ?: 0)
            result = result * 31 + (type?.hashCode() ?: 0)
            // The multiply-and-add steps run in Int arithmetic, so large intermediate values wrap
            // around silently rather than failing.
            return result * 31 + (size?.hashCode() ?: 0)
        }
    }
}
