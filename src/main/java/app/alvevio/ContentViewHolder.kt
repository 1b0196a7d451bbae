package app.alvevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.layoutselector.LayoutSelectorUIModel
import databinding.ItemMultiSelectorLayoutBinding

/**
 * One icon of the multi-view layout selector; a click reports the layout last bound to it.
 */
class ContentViewHolder(
    val binding: ItemMultiSelectorLayoutBinding,
    private val clickEvent: SelectionListener
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var item: LayoutSelectorUIModel? = null

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        item?.let { clickEvent.onItemSelected(it.multiLayout) }
    }
}
