/*
 * Shows the audio codec choices as rows of check buttons and passes a tapped row's codec to the
 * constructor's callback. Rows arrive through ListAdapter.submitList, and AudioOptionDiffCallback
 * keys each row by codec, so moving the selection rebinds only the rows whose isSelected changed.
 * Each bind sets the label, the checked and enabled state, and a listener that holds that row's
 * codec.
 */
package au.com.velsarex.player.mobile.tray.qualityoptions.audio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.AudioCodec
import au.com.velsarex.flash.R
import binding.ItemVideoQualityBinding

/**
 * Lists the audio codec choices as check buttons; a click reports the row's codec.
 */
class AudioOptionsAdapter(
    private val onOptionSelected: (AudioCodec) -> Unit
) : ListAdapter<AudioOptionItem, AudioOptionsAdapter.AudioOptionViewHolder>(AudioOptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioOptionViewHolder =
        AudioOptionViewHolder(ItemVideoQualityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AudioOptionViewHolder, position: Int) {
        val item = getItem(position)
        val button = holder.binding.buttonQuality
        // Dolby Digital and Dolby Digital Plus get their own labels, and any other codec is
        // labelled standard, so a new AudioCodec value shows as standard until it gets a branch
        // here.
        button.buttonSmall.text = button.context.getString(
            when (item.audioCodec) {
                AudioCodec.DOLBY_DIGITAL -> R.string.audio_dolby_digital
                AudioCodec.DOLBY_DIGITAL_PLUS -> R.string.audio_dolby_digital_plus
                else -> R.string.audio_standard
            }
        )
        // The chosen codec's row is checked and disabled; the rest are enabled and unchecked.
        button.isEnabled = !item.isSelected
        button.checked = item.isSelected
        // A new listener is attached on each bind because recycled holders move between rows and
        // would otherwise report a previous row's codec.
        button.setOnClickListener(AudioOptionClickListener(onOptionSelected, item.audioCodec))
    }

    class AudioOptionViewHolder(val binding: ItemVideoQualityBinding) : RecyclerView.ViewHolder(binding.root)

    class AudioOptionClickListener(
        private val onOptionSelected: (AudioCodec) -> Unit,
        private val audioCodec: AudioCodec
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onOptionSelected(audioCodec)
        }
    }

    class AudioOptionDiffCallback : DiffUtil.ItemCallback<AudioOptionItem>() {
        override fun areItemsTheSame(oldItem: AudioOptionItem, newItem: AudioOptionItem): Boolean =
            oldItem.audioCodec == newItem.audioCodec

        /**
         * Data class equality compares both fields. For example, moving the selection from Dolby
         * Digital to Dolby Digital Plus finds the same two codecs with changed contents, so only
         * those two rows are rebound.
         */
        override fun areContentsTheSame(oldItem: AudioOptionItem, newItem: AudioOptionItem): Boolean =
            oldItem == newItem
    }
}
