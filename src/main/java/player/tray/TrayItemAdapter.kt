/*
 * Shows video tiles in the tray's RecyclerView and diffs new lists by video id, then by full
 * equality. The factory creates view holders and is given the click callback. Binding casts each
 * holder to BaseVideoViewHolder and sets that item's model.
 */
package player.tray

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.CurrentVideo
import app.browse3.BaseVideoViewHolder
import app.browse3.VideoContentUiModel
import app.browse3.VideoTileViewHolderFactory

internal class TrayItemAdapter(
    private val factory: VideoTileViewHolderFactory,
    private val onClickEvent: (CurrentVideo) -> Unit
) : ListAdapter<VideoContentUiModel, RecyclerView.ViewHolder>(TrayItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseVideoViewHolder
        viewHolder.setModel(getItem(position))
    }

    /**
     * Every item reports view type 0. The factory is handed each item here, before RecyclerView
     * creates or binds a holder for it.
     */
    override fun getItemViewType(position: Int): Int {
        factory.onBind(getItem(position))
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.createViewHolder(parent, viewType, onClickEvent)
    }

    class TrayItemDiffCallback : DiffUtil.ItemCallback<VideoContentUiModel>() {
        override fun areItemsTheSame(
            oldItem: VideoContentUiModel,
            newItem: VideoContentUiModel
        ): Boolean {
            return oldItem.videoContentModel.id == newItem.videoContentModel.id
        }

        override fun areContentsTheSame(
            oldItem: VideoContentUiModel,
            newItem: VideoContentUiModel
        ): Boolean {
            // Relies on the model's equals, so a changed item with the same id is rebound in place
            // rather than moved.
            return oldItem == newItem
        }
    }
}
