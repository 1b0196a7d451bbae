/*
 * Shows a list of preference items as tiles and section headers. Items that are
 * ProfilePreferenceUiModel become selectable tiles, and every other item becomes a header showing
 * its name. Counting, typing and binding all read the list given at construction. Click and focus
 * listeners are set on each bind, and the click listener also reaches PreferenceViewHolder when it
 * is created.
 */
package profile.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import databinding.PreferenceTileBinding as ChannelPreferenceBinding
import ui.holders.TextPairHolder

/**
 * Custom Adapter to display preferences and onboarding summary views
 */
internal open class PreferencesAdapter(
    private val items: List<PreferenceItem>,
    private val onClickListener: (ProfilePreferenceUiModel) -> Unit
) : ListAdapter<PreferenceItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = PreferenceDiffCallback()
    }

    /**
     * Items are the same when their hash codes match. For ProfilePreferenceUiModel that means the
     * same name, and for a plain PreferenceItem it means Any's identity-based hash. Contents are
     * equal when the names match.
     */
    internal class PreferenceDiffCallback:DiffUtil.ItemCallback<PreferenceItem>(){
        override fun areItemsTheSame(oldItem: PreferenceItem, newItem: PreferenceItem): Boolean =
            oldItem.hashCode()==newItem.hashCode()

        override fun areContentsTheSame(oldItem: PreferenceItem, newItem: PreferenceItem): Boolean =
            oldItem.name==newItem.name
    }

    override fun getItemCount() = items.size

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can tell which layout to
     * inflate from the type alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ProfilePreferenceUiModel)
            R.layout.layout_channel_preference_tile
        else
            R.layout.layout_onboarding_summary_header
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PreferenceViewHolder -> {
                // The cast holds because PreferenceViewHolder is only created for the tile view
                // type, which getItemViewType gives only to ProfilePreferenceUiModel.
                val preference = item as ProfilePreferenceUiModel
                val binding = holder.binding
                with(holder) {
                    // bindTile gets false, and the check icon is then set from the tile's own
                    // selected flag, keeping its space when hidden.
                    bindTile(preference, false)
                    // Check selection
                    binding.checkIcon.isInvisible = !preference.selected
                }
                with(binding) {
                    // New listeners are set on every bind, so a recycled row always acts on the
                    // preference it currently shows.
                    root.setOnClickListener(ChannelClickListener(preference, binding, holder))
                    root.setOnFocusChangeListener(FocusChangeListener(holder, preference))
                }
            }
            is SummaryHeaderViewHolder -> {
                // A null name leaves whatever text the recycled header last showed.
                if(item.name!=null){
                    holder.binding.subtitleView.text = (item.name)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Tiles are wrapped together with the click listener, and any other type gets a header
        // holder.
        if (viewType == R.layout.layout_channel_preference_tile) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_channel_preference_tile, null, false)
                .run {
                    val binding = ChannelPreferenceBinding.bind(this)
                    return PreferenceViewHolder(binding, onClickListener)
                }
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_onboarding_summary_header, null, false)
                .run {
                    val binding = TextPairHolder.bind(this)
                    return SummaryHeaderViewHolder(binding)
                }
        }
    }
}
