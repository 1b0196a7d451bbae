/*
 * Fills the shared parts of a video tile. These are the episode title, a progress bar driven by
 * the badge count, the main image and the badge thumbnail. It runs after the parent holder's
 * setModel and reads the views declared on VideoTileViewHolder.
 */
package app.browse3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.browse.model.CurrentVideo
import com.bumptech.glide.Glide
import images.ImageOptions as ImageLoadOptions

abstract class BaseVideoViewHolder(
    itemView: ConstraintLayout,
    onClickEvent: (model: CurrentVideo) -> Unit
) : ClickableItemViewHolder(
    itemView,
    onClickEvent
) {

    override fun setModel(model: VideoContentUiModel) {
        // Runs before any view is filled, so the parent holder's handling of the model comes
        // first.
        super.setModel(model)
        val videoContentModel = model.videoContentModel
        with(this as VideoTileViewHolder) {
            episodeTitle.apply {
                // An empty title hides the text view instead of leaving a blank line.
                isVisible = videoContentModel.title.isNotEmpty()
                text = videoContentModel.title
            }
            // A missing badge counts as 0. For example, a null badge gives 0 and the bar is
            // hidden, while a count of 40 sets the highlight to 40 and shows the bar.
            val itemProgress = videoContentModel.badge?.count ?: 0
            resumeProgress.apply {
                setProgressHighlight(itemProgress)
                isVisible = itemProgress > 0
            }
            // Uses the shared default image options, so every tile loads its image the same way.
            Glide.with(itemView)
                .load(videoContentModel.imageUrl)
                .apply(ImageLoadOptions.defaultOptions())
                .into(trayImage)

            badgeThumbnail?.let {
                // Uses the same default options as the main image.
                Glide.with(itemView)
                    .load(videoContentModel.thumbnailUrl)
                    .apply(ImageLoadOptions.defaultOptions())
                    .into(badgeThumbnail)
            }
        }
    }
}
