package app.browse.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One playable item as the player and trays show it. Built by toPlayerModel (app.playback3) in
 * the constructor's order. Hand-written Parcelable: writeToParcel and CREATOR keep one field order.
 */
data class CurrentVideo(
    val video: VideoId,
    val bifModel: BifModel?,
    val badges: ItemBadges?,
    val isLive: Boolean,
    val isDvrDisabled: Boolean,
    val isStreaming: Boolean,
    val isEnabled: Boolean,
    val closedCaptionsAvailable: Boolean,
    val playerEvent: PlayerEvent,
    val title: String,
    val subTitle: String,
    val synopsis: String,
    val synopsisMaxLines: Int,
    val infoText: String,
    val category: CategoryId,
    val channel: Identifiable?,
    val color: String,
    val imageUrl: String,
    val thumbnailUrl: String?,
    val badgeImage: String,
    val badge: ContentBadge?,
    val metadata: PlayableMetadata?
) : Parcelable {

    // The video's id, read under the names its callers use.
    val id: VideoId get() = video
    val videoId: VideoId get() = video
    val content: VideoId get() = video
    val asset: VideoId get() = video

    val bif: BifModel? get() = bifModel

    val playableMetadata: PlayableMetadata? get() = metadata

    // Whether this video was itself started as an up-next item: the up-next models
    // (toUpNextModel, UpNextPanelMapper) start theirs from the origin "start".
    val isUpNext: Boolean get() = (video as? app.playback3.FlashVideoId)?.origin == "start"

    // Live playback is the kind the skip-intro buttons stay off for (SkipIntroObserver).
    val isPlaybackSupported: Boolean get() = isLive

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(video, flags)
        out.writeParcelable(bifModel, flags)
        out.writeParcelable(badges, flags)
        out.writeInt(if (isLive) 1 else 0)
        out.writeInt(if (isDvrDisabled) 1 else 0)
        out.writeInt(if (isStreaming) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (closedCaptionsAvailable) 1 else 0)
        out.writeParcelable(playerEvent, flags)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(synopsis)
        out.writeInt(synopsisMaxLines)
        out.writeString(infoText)
        out.writeParcelable(category, flags)
        out.writeParcelable(channel, flags)
        out.writeString(color)
        out.writeString(imageUrl)
        out.writeString(thumbnailUrl)
        out.writeString(badgeImage)
        out.writeParcelable(badge, flags)
        out.writeParcelable(metadata, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentVideo> = CurrentVideoCreator()
    }

    class CurrentVideoCreator : Parcelable.Creator<CurrentVideo> {
        override fun createFromParcel(parcel: Parcel): CurrentVideo {
            // The reads follow the write order; the class loader resolves the Parcelable fields.
            val loader = CurrentVideo::class.java.classLoader
            return CurrentVideo(
                video = parcel.readParcelable<VideoId>(loader)!!,
                bifModel = parcel.readParcelable(loader),
                badges = parcel.readParcelable(loader),
                isLive = parcel.readInt() != 0,
                isDvrDisabled = parcel.readInt() != 0,
                isStreaming = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                closedCaptionsAvailable = parcel.readInt() != 0,
                playerEvent = parcel.readParcelable<PlayerEvent>(loader)!!,
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                synopsis = parcel.readString()!!,
                synopsisMaxLines = parcel.readInt(),
                infoText = parcel.readString()!!,
                category = parcel.readParcelable<CategoryId>(loader)!!,
                channel = parcel.readParcelable(loader),
                color = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                thumbnailUrl = parcel.readString(),
                badgeImage = parcel.readString()!!,
                badge = parcel.readParcelable(loader),
                metadata = parcel.readParcelable(loader)
            )
        }

        override fun newArray(size: Int): Array<CurrentVideo?> {
            return arrayOfNulls(size)
        }
    }

    /** The resume badge: its text and the resume percentage. */
    @Parcelize
    data class ContentBadge(
        val title: String,
        val percentage: Int
    ) : Parcelable {
        val count: Int get() = percentage
    }
}
