/*
 * Creates video tile holders from an inflated layout. Implementers supply onBind.
 */
package app.browse3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.browse.model.CurrentVideo
import databinding.VideoTileBinding

interface VideoTileViewHolderFactory {

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        onClickEvent: (model: CurrentVideo) -> Unit
    ): VideoTileViewHolder {
        // viewType is ignored. Every call inflates a new video tile, not attached to parent.
        return VideoTileBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> VideoTileViewHolder(binding, onClickEvent) }
    }

    fun onBind(model: VideoContentUiModel)
}
