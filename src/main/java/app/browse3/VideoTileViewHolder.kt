/*
 * Holder for a video tile. It exposes the bound views that BaseVideoViewHolder.setModel fills.
 * After that shared step, it applies the enabled state, the playing highlight and the multi-view
 * number.
 */
package app.browse3

import android.widget.ImageView
import android.widget.TextView
import app.browse.model.CurrentVideo
import au.com.velsarex.player.common.multi.ContentItemNumberView
import au.com.velsarex.player.common.playback.view.VideoProgressView
import databinding.VideoTileBinding

class VideoTileViewHolder(
    val binding: VideoTileBinding,
    onClickEvent: (model: CurrentVideo) -> Unit
) : BaseVideoViewHolder(
    itemView = binding.root,
    onClickEvent = onClickEvent
) {

    companion object

    /**
     * These fields are public because BaseVideoViewHolder.setModel reaches them through a cast to
     * this class.
     */
    val multiIndexView: ContentItemNumberView = binding.multiIndex
    val trayImage: ImageView = binding.trayVideoTileImageView
    val badgeThumbnail: ImageView = binding.tileBadgeThumbnail
    val episodeTitle: TextView = binding.textViewEpisodeTitle
    val resumeProgress: VideoProgressView = binding.relatedResumeProgress

    init {
        // The listener is set once per holder and receives the holder itself.
        binding.trayCarouselVideoItem.setOnFocusChangeListener(ContentItemFocusListener(this))
    }

    override fun setModel(model: VideoContentUiModel) {
        // The shared title, progress and image setup runs before the tile-specific state.
        super.setModel(model)

        // A disabled video disables the whole item view, not only the inner container.
        itemView.isEnabled = model.videoContentModel.isEnabled
        // The container shows as selected only for the video that is playing now.
        binding.trayCarouselVideoItem.isSelected = model.isCurrentPlaying
        // Passes the container's focus at bind time along with the number, which may be null.
        multiIndexView.setItemNumber(model.multiViewIndex, binding.trayCarouselVideoItem.isFocused)
    }
}
