/*
 * List adapter for menu rows. An injected factory chooses each row's view type and builds the
 * matching holder, and bind hands the row's VideoCategoryUiModel to the holder. Updates go through
 * DiffUtil: an id match marks the same row, and full equality decides whether it must be redrawn.
 */
package app.browse3

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.TitledIdentifiable
import player.tray.MultiViewTrayFragment

internal class CategoryAdapter(
    private val factory: MultiViewTrayFragment.TrayItemFactory,
    private val onClickEvent: (TitledIdentifiable) -> Unit
) : ListAdapter<VideoCategoryUiModel, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.createViewHolder(parent, viewType, onClickEvent)
    }

    /**
     * RecyclerView passes this value back to onCreateViewHolder, so the factory's getViewType and
     * createViewHolder must agree on their values.
     */
    override fun getItemViewType(position: Int): Int {
        return factory.getViewType(getItem(position))
    }

    /**
     * Every holder the factory creates must extend BaseMenuViewHolder, or this cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseMenuViewHolder).bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<VideoCategoryUiModel>() {
        override fun areItemsTheSame(
            oldItem: VideoCategoryUiModel,
            newItem: VideoCategoryUiModel
        ): Boolean {
            // Identity is the category id only. A row whose selection flips therefore counts as
            // the same item and is updated in place, not removed and reinserted.
            return oldItem.videoCategoryModel.id == newItem.videoCategoryModel.id
        }

        override fun areContentsTheSame(
            oldItem: VideoCategoryUiModel,
            newItem: VideoCategoryUiModel
        ): Boolean {
            // Data-class equality compares both the entry and isSelected, so a change in selection
            // alone triggers a rebind.
            return oldItem == newItem
        }
    }
}
