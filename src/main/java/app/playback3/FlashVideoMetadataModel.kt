/*
 * Immutable set of display and analytics values for one playable video that Android can move
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * exactly the same order and with the same types, or every later field is read wrongly. The nested
 * Line is written inline by the outer writer and read back through Line.CREATOR. equals, hashCode
 * and toString cover all 22 fields.
 */
package app.playback3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.PlayableMetadata
import app.content3.ContentPanelModel.TitleSize
import au.com.velsarex.network.model.PlayerEventRequestApiModel

/**
 * Every String field is non-null, and createFromParcel enforces this: a null written into the
 * parcel makes readString()!! throw NullPointerException.
 */
class FlashVideoMetadataModel(
        val isLive: Boolean,
        val assetType: String,
        val assetPublishDate: String,
        val show: String,
        val season: String,
        val episodeTitle: String,
        val genre: String,
        val playbackType: String,
        val platformName: String,
        val isCastUpNextEnabled: Boolean,
        val infoText: String,
        val showHeadLineIcon: Boolean,
        val headLineText: String,
        val headLineTagText: String,
        val linearProviderLogoUrl: String,
        val title: String,
        val titleLines: List<Line>,
        val titleTextSize: TitleSize,
        val subtitle: String,
        val infoSeparator: String,
        val isFeatureFilm: Boolean,
        val playerEventParams: PlayerEventRequestApiModel?
) : PlayableMetadata, Parcelable {

    /** A single line of text and its size. */
    class Line(
            val text: String,
            val size: TitleSize
    ): Parcelable {
        /**
         * Written as text, then the enum constant's name; CREATOR reads them back in that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            // Storing the name means reordering TitleSize constants is harmless, but renaming one
            // makes valueOf throw IllegalArgumentException on read.
            out.writeString(size.name)
        }

        override fun describeContents() = 0

        /**
         * Two Lines are equal only when both text and size match, which is what lets
         * FlashVideoMetadataModel compare its titleLines lists.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Line) return false

            if (text != other.text) return false
            if (size != other.size) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            // Uses the usual 31-multiplier mix, so ("A", size) hashes to 31 * "A".hashCode() +
            // size.hashCode(), in line with equals.
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String {
            return "Line(text=$text, size=$size)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Line> {
                override fun createFromParcel(parcel: Parcel): Line {
                    // Reads text, then the size name, matching writeToParcel.
                    return Line(parcel.readString()!!,
                            TitleSize.valueOf(parcel.readString()!!))
                }

                // Required by Parcelable.Creator; slots start as null.
                override fun newArray(size: Int): Array<Line?> = Array(size) { null }
            }
        }

    }

    /**
     * Field order here is the parcel's layout; CREATOR below must mirror any change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go in as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isLive) 1 else 0)
        out.writeString(assetType)
        out.writeString(assetPublishDate)
        out.writeString(show)
        out.writeString(season)
        out.writeString(episodeTitle)
        out.writeString(genre)
        out.writeString(playbackType)
        out.writeString(platformName)
        out.writeInt(if (isCastUpNextEnabled) 1 else 0)
        out.writeString(infoText)
        out.writeInt(if (showHeadLineIcon) 1 else 0)
        out.writeString(headLineText)
        out.writeString(headLineTagText)
        out.writeString(linearProviderLogoUrl)
        out.writeString(title)
        // The count comes first so the reader knows how many Lines follow; two lines write 2, then
        // text, size, text, size.
        out.writeInt(titleLines.size)
        titleLines.forEach {
            // Lines are written inline with no class name or null marker, so the reader must call
            // Line.CREATOR directly rather than readParcelable.
            it.writeToParcel(out, flags)
        }
        out.writeString(titleTextSize.name)
        out.writeString(subtitle)
        out.writeString(infoSeparator)
        out.writeInt(if (isFeatureFilm) 1 else 0)
        // writeParcelable records the class name along with the contents and accepts null, which
        // matches the nullable playerEventParams.
        out.writeParcelable(playerEventParams, flags)
    }

    override fun describeContents() = 0

    /**
     * Compares every field; titleLines uses List equality, so order and each Line's text and size
     * must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashVideoMetadataModel) return false

        if (isLive != other.isLive) return false
        if (assetType != other.assetType) return false
        if (assetPublishDate != other.assetPublishDate) return false
        if (show != other.show) return false
        if (season != other.season) return false
        if (episodeTitle != other.episodeTitle) return false
        if (genre != other.genre) return false
        if (playbackType != other.playbackType) return false
        if (platformName != other.platformName) return false
        if (isCastUpNextEnabled != other.isCastUpNextEnabled) return false
        if (infoText != other.infoText) return false
        if (showHeadLineIcon != other.showHeadLineIcon) return false
        if (headLineText != other.headLineText) return false
        if (headLineTagText != other.headLineTagText) return false
        if (linearProviderLogoUrl != other.linearProviderLogoUrl) return false
        if (title != other.title) return false
        if (titleLines != other.titleLines) return false
        if (titleTextSize != other.titleTextSize) return false
        if (subtitle != other.subtitle) return false
        if (infoSeparator != other.infoSeparator) return false
        if (isFeatureFilm != other.isFeatureFilm) return false
        if (playerEventParams != other.playerEventParams) return false

        return true
    }

    /**
     * Folds in the fields in the same order as equals; a null playerEventParams adds 0.
     */
    override fun hashCode(): Int {
        var result = isLive.hashCode()
        result = 31 * result + assetType.hashCode()
        result = 31 * result + assetPublishDate.hashCode()
        result = 31 * result + show.hashCode()
        result = 31 * result + season.hashCode()
        result = 31 * result + episodeTitle.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + playbackType.hashCode()
        result = 31 * result + platformName.hashCode()
        result = 31 * result + isCastUpNextEnabled.hashCode()
        result = 31 * result + infoText.hashCode()
        result = 31 * result + showHeadLineIcon.hashCode()
        result = 31 * result + headLineText.hashCode()
        result = 31 * result + headLineTagText.hashCode()
        result = 31 * result + linearProviderLogoUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleLines.hashCode()
        result = 31 * result + titleTextSize.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + infoSeparator.hashCode()
        result = 31 * result + isFeatureFilm.hashCode()
        result = 31 * result + (playerEventParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlashVideoMetadataModel(" +
                "isLive=$isLive, " +
                "assetType=$assetType, " +
                "assetPublishDate=$assetPublishDate, " +
                "show=$show, " +
                "season=$season, " +
                "episodeTitle=$episodeTitle, " +
                "genre=$genre, " +
                "playbackType=$playbackType, " +
                "platformName=$platformName, " +
                "isCastUpNextEnabled=$isCastUpNextEnabled, " +
                "infoText=$infoText, " +
                "showHeadLineIcon=$showHeadLineIcon, " +
                "headLineText=$headLineText, " +
                "headLineTagText=$headLineTagText, " +
                "linearProviderLogoUrl=$linearProviderLogoUrl, " +
                "title=$title, " +
                "titleLines=$titleLines, " +
                "titleTextSize=$titleTextSize, " +
                "subtitle=$subtitle, " +
                "infoSeparator=$infoSeparator, " +
                "isFeatureFilm=$isFeatureFilm, " +
                "playerEventParams=$playerEventParams" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlashVideoMetadataModel> {
            override fun createFromParcel(parcel: Parcel): FlashVideoMetadataModel {
                // Each read follows the write order: Boolean, eight Strings, Boolean, String,
                // Boolean, four Strings, the line list, then the rest.
                return FlashVideoMetadataModel(parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ArrayList<Line>().also { titleLines ->
                            repeat(parcel.readInt()) {
                                // Repeats once per the count written earlier, reading each Line
                                // inline.
                                titleLines += Line.CREATOR.createFromParcel(parcel)
                            }
                        },
                        TitleSize.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readParcelable(FlashVideoMetadataModel::class.java.classLoader)
                )
            }

            // Array of nulls for Parcelable.Creator; the framework fills it.
            override fun newArray(size: Int): Array<FlashVideoMetadataModel?> = Array(size) { null }
        }
    }
}
