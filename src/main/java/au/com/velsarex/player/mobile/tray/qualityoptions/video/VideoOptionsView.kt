/*
 * Shows a titled grid of video definitions with one marked selected. The chosen Definition is kept
 * in selectedOption, so setQualityOptions and setSelectedQualityOption work in either order.
 * Options built after a selection start with the matching row flagged. A selection made after the
 * options flips flags in the existing rows.
 */
package au.com.velsarex.player.mobile.tray.qualityoptions.video

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.browse.model.Definition
import app.device2.DeviceHelper
import app.videoquality.QualityAdapter
import app.videoquality.VideoQualityState
import au.com.velsarex.flash.R
import binding.SecondRecyclerBinding
import image.loader.TextStyler

class VideoOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: SecondRecyclerBinding

    private var items: List<VideoQualityState> = emptyList()
    private var selectedOption: Definition? = null
    /**
     * The cast fails at use if the recycler's adapter is not a QualityAdapter.
     */
    private val qualityOptionsAdapter
        get() = binding.recyclerView.adapter as QualityAdapter

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_video_option, this, false)
            .apply { addView(this) }
        binding = SecondRecyclerBinding.bind(view)

        binding.title.run {
            TextStyler.applyFontWeight(this, 350)
        }

        // Only a phone held in portrait gets one column; tablets and landscape get two.
        binding.recyclerView.run {
            itemAnimator = null // disable animation
            (layoutManager as GridLayoutManager).spanCount =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !DeviceHelper.isTablet(context)) 1 else 2
        }
    }

    fun setQualityOptions(availableOptions: List<Definition>) {
        // Each definition gets a fresh state, flagged only when it equals the remembered
        // selection. With nothing selected yet, every row starts unflagged.
        items = availableOptions.map { VideoQualityState(it, selectedOption == it) }
        qualityOptionsAdapter.submitList(items)
        qualityOptionsAdapter.notifyDataSetChanged()
    }

    fun setSelectedQualityOption(qualityOption: Definition) {
        selectedOption = qualityOption
        // prevIndex is the row for the new choice, and currSelectedIndex is the first other row
        // still flagged. If the choice is absent, selectedOption is still stored and only the old
        // flag is cleared.
        val prevIndex = items.indexOfFirst { it.quality == qualityOption }
        val currSelectedIndex = items.indexOfFirst { item ->
            item.quality != qualityOption && item.isSelected
        }
        if (prevIndex > -1) items[prevIndex].isSelected = true
        if (currSelectedIndex > -1) items[currSelectedIndex].isSelected = false

        // The same list instance is resubmitted with flags changed in place, so
        // notifyDataSetChanged is what rebinds the rows.
        qualityOptionsAdapter.submitList(items)
        qualityOptionsAdapter.notifyDataSetChanged()
    }
}
