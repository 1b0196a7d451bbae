/*
 * Shows LayoutSelectorUIModel items as layout icons in a RecyclerView. Each bind stores the item
 * on the holder, sets unselected items to 0.2 alpha and marks the root as selected or not. It
 * picks the icon from layoutTypeFor using the current orientation. The SelectionListener is handed
 * to every ContentViewHolder, which handles the clicks.
 */
package app.alvevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import databinding.ItemMultiSelectorLayoutBinding
import app.device2.isLandscape
import app.layoutselector.LayoutSelectorUIModel
import app.layoutselector.layoutTypeFor

class MultiSelectorAdapter(val clickEvent: SelectionListener) :
    ListAdapter<LayoutSelectorUIModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the item view to the list itself; the
        // parent is passed only for its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_selector_layout, parent, false)
        val binding = ItemMultiSelectorLayoutBinding.bind(view)
        return ContentViewHolder(binding, clickEvent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ContentViewHolder
        val item = getItem(position)
        val ctx = holder.binding.root.context

        // When multiLayout is null or has no type for this orientation, the icon is cleared and the
        // item, alpha and selection still come from this position.
        holder.item = item
        // A recycled holder would otherwise keep the icon of the item it showed before.
        holder.binding.image.setImageDrawable(null)
        holder.itemView.alpha = if (item.isSelected) 1.0f else 0.2f
        holder.binding.root.isSelected = item.isSelected
        item?.multiLayout?.let { layout ->
            val layoutType = layoutTypeFor(layout, ctx.isLandscape())
            layoutType?.let {
                holder.binding.image.setImageResource(it.iconRes)
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<LayoutSelectorUIModel>() {

        override fun areItemsTheSame(oldItem: LayoutSelectorUIModel,
                                     newItem: LayoutSelectorUIModel): Boolean {
            // Items are matched by full equality, so when any field changes, DiffUtil treats it as
            // a removed item plus an inserted one, not as a change in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LayoutSelectorUIModel,
                                        newItem: LayoutSelectorUIModel): Boolean {
            // DiffUtil calls this only after areItemsTheSame returns true, so for items whose
            // equals and hashCode agree, this returns true.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
