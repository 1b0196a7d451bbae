/*
 * Shows a titled grid of audio codec choices. setAudioOptionsListItems builds the rows from codecs
 * and drops UNSUPPORTED ones. setSelectedAudioOption then moves the selection flag within that
 * same list. Both methods push the list to the adapter already attached to the inflated recycler.
 * Options must therefore be set before a selection can mark anything.
 */
package au.com.velsarex.player.mobile.tray.qualityoptions.audio

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.browse.model.AudioCodec
import app.device2.DeviceHelper
import au.com.velsarex.flash.R
import binding.RecyclerTitleBinding
import image.loader.TextStyler

class AudioOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: RecyclerTitleBinding

    private var items: List<AudioOptionItem> = emptyList()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_audio_options, this, false)
            .apply { addView(this) }
        binding = RecyclerTitleBinding.bind(view)

        binding.title.run {
            text = resources.getString(R.string.audio_controls)
            TextStyler.applyFontWeight(this, 350)
        }

        // Only a phone held in portrait gets one column; tablets and landscape get two. For
        // example, a phone rotated to landscape shows the codecs two per row.
        binding.recyclerView.run {
            itemAnimator = null // disable animation
            (layoutManager as GridLayoutManager).spanCount =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !DeviceHelper.isTablet(context)) 1 else 2
        }
    }

    private val audioOptionsAdapter
        get() = binding.recyclerView.adapter as AudioOptionsAdapter

    fun setAudioOptionsListItems(audioOptions: List<AudioCodec>) {
        // takeIf returns null for UNSUPPORTED codecs, and mapNotNull drops them. So three codecs
        // with one UNSUPPORTED give two rows.
        items = audioOptions.mapNotNull {
            AudioOptionItem(it).takeIf { item -> item.audioCodec != AudioCodec.UNSUPPORTED }
        }

        audioOptionsAdapter.submitList(items)
    }

    fun setSelectedAudioOption(audioOption: AudioCodec) {
        // prevIndex is the row matching the requested codec, and currSelectedIndex is the first
        // other row still flagged. The first is set and the second cleared. If the codec is not
        // listed, only the old flag is cleared.
        val prevIndex = items.indexOfFirst { it.audioCodec == audioOption }
        val currSelectedIndex = items.indexOfFirst { item ->
            item.audioCodec != audioOption && item.isSelected
        }

        if (prevIndex > -1) items[prevIndex].isSelected = true
        if (currSelectedIndex > -1) items[currSelectedIndex].isSelected = false

        audioOptionsAdapter.submitList(items)
        // Flags change in place on the same list instance, so comparing the list with itself shows
        // no change. notifyDataSetChanged rebinds every row.
        audioOptionsAdapter.notifyDataSetChanged()
    }
}
