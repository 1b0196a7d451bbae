/*
 * Shows video quality choices in a RecyclerView, one button row per VideoQualityState.
 * onCreateViewHolder gives every QualityViewHolder the adapter's selection callback.
 * onBindViewHolder fills the labels and the checked and enabled state, then attaches a
 * QualityClickListener that sends the row's quality back through that callback. New lists are
 * compared with QualityDiffCallback.
 */
package app.videoquality

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.QualityOption
import au.com.velsarex.flash.R
import binding.ItemVideoQualityBinding
import player.tray.QualitySelectedLambda
import app.device2.DeviceHelper

class QualityAdapter(
    videoOptionSelected: QualitySelectedLambda
) : ListAdapter<VideoQualityState, RecyclerView.ViewHolder>(QualityDiffCallback()) {
    /**
     * Kept so that every holder built in onCreateViewHolder shares the same selection callback.
     */
    private val onOptionSelected: (QualityOption) -> Unit = videoOptionSelected

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds QualityViewHolder, so this cast holds; any other holder
        // type would throw ClassCastException.
        val qualityViewHolder = holder as QualityViewHolder
        val item = getItem(position)
        val context = qualityViewHolder.itemView.context
        // The listener is rebuilt on each bind so a recycled holder reports the quality it
        // currently shows, not the one it showed before.
        qualityViewHolder.binding.buttonQuality.setOnClickListener(
            QualityClickListener(
                holder = qualityViewHolder,
                model = item
            )
        )
        qualityViewHolder.binding.buttonQuality.icon.setImageResource(R.drawable.ic_circle_tick)
        qualityViewHolder.binding.buttonQuality.buttonSmall.text = when (item.quality) {
            QualityOption.SD -> context.getString(R.string.sd)
            QualityOption.HD -> context.getString(R.string.hd)
            QualityOption.UHD -> context.getString(R.string.uhd)
            else -> context.getString(R.string.auto)
        }
        qualityViewHolder.binding.buttonQuality.buttonLarge.text = when (item.quality) {
            QualityOption.SD -> context.getString(R.string.sd_description)
            QualityOption.HD -> context.getString(R.string.hd_description)
            QualityOption.UHD -> context.getString(R.string.uhd_description)
            else -> ""
        }
        // The current choice can't be tapped again: with isSelected true the button is disabled
        // even when isEnabled is true.
        qualityViewHolder.binding.buttonQuality.isEnabled = item.isEnabled && !item.isSelected
        qualityViewHolder.binding.buttonQuality.checked = item.isSelected
        // Centred in landscape, otherwise aligned to the start and centred vertically.
        qualityViewHolder.binding.buttonQuality.buttonLarge.setGravity(context?.run { if (DeviceHelper.isLandscape(this)) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL } ?: Gravity.CENTER)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = ItemVideoQualityBinding.inflate(inflater, parent, false)
        return QualityViewHolder(
            binding = view,
            videoOptionSelected = onOptionSelected
        )
    }

    /**
     * Rows count as the same item only when every field is equal, and as unchanged when only their
     * quality matches.
     */
    class QualityDiffCallback : DiffUtil.ItemCallback<VideoQualityState>() {
        override fun areItemsTheSame(oldItem: VideoQualityState, newItem: VideoQualityState): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: VideoQualityState, newItem: VideoQualityState): Boolean =
            oldItem.quality == newItem.quality
    }
}
