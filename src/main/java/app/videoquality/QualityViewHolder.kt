/*
 * Holds one row's binding and the selection callback that QualityClickListener calls when the row
 * is tapped.
 */
package app.videoquality

import androidx.recyclerview.widget.RecyclerView
import app.browse.model.QualityOption
import binding.ItemVideoQualityBinding

class QualityViewHolder(
    val binding: ItemVideoQualityBinding,
    val videoOptionSelected: (quality: QualityOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
