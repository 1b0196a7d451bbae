/*
 * Shows the closed captions choices as rows of check buttons and reports a tapped row's language
 * through the constructor's callback. Rows come in through ListAdapter.submitList.
 * OptionDiffCallback matches rows by language, so a changed selection rebinds only the rows whose
 * state differs. Each bind labels the button, marks the selected row checked and disabled, and
 * attaches a new OptionViewClickListener that carries that row's language.
 */
package au.com.velsarex.player.mobile.tray.closedcaptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.Language
import au.com.velsarex.flash.R
import binding.ItemVideoQualityBinding

/**
 * Lists the closed captions options as check buttons; a click reports the row's language.
 */
class ClosedCaptionsAdapter(
    private val onOptionSelected: (Language) -> Unit
) : ListAdapter<ItemModel, ClosedCaptionsAdapter.OptionViewHolder>(OptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ItemVideoQualityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        val button = holder.binding.buttonQuality
        button.buttonSmall.text = button.context.getString(
            when (item.language) {
                Language.ENGLISH -> R.string.cc_english
                Language.OFF -> R.string.cc_off
            }
        )
        // The selected row is shown checked but disabled, so it is not offered as a choice; every
        // other row is enabled and unchecked.
        button.isEnabled = !item.selected
        button.checked = item.selected
        // A new listener is made on each bind because holders are recycled between rows; a
        // listener fixed when the holder was created would report an earlier row's language.
        button.setOnClickListener(OptionViewClickListener(onOptionSelected, item.language))
    }

    class OptionViewHolder(val binding: ItemVideoQualityBinding) : RecyclerView.ViewHolder(binding.root)

    class OptionViewClickListener(
        private val onOptionSelected: (Language) -> Unit,
        private val language: Language
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onOptionSelected(language)
        }
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<ItemModel>() {
        override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean =
            oldItem.language == newItem.language

        override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean =
            oldItem == newItem
    }
}
