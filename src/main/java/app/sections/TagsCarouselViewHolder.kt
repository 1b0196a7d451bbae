/*
 * Binds a tags carousel section to a tab layout and turns tab selections into click events. bind
 * rebuilds the tabs only when the tab list differs from the last bound section. It then reattaches
 * this holder as the listener and posts the selection of the flagged tab, so it runs on a later
 * pass of the message queue. onTabSelected matches the selected tab's tag against the current
 * section's tabs and reports that tab's click event.
 */
package app.sections

import android.view.View
import app.carousel.TagsCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter
import app.carousel5.ButtonClickEvent
import app.ui.binding.TabLayoutBinding
import com.google.android.material.tabs.TabLayout
import tabs.addStickyTab as addTagTab

class TagsCarouselViewHolder(private val binding: TabLayoutBinding,
                             private val onItemClickListener: (ButtonClickEvent) -> Unit) :
        CarouselSectionAdapter.SectionViewHolder<TagsCarouselSectionUiModel>(binding.root), TabLayout.OnTabSelectedListener {

    private var currentSection: TagsCarouselSectionUiModel? = null

    override fun bind(sectionUiModel: TagsCarouselSectionUiModel, position: Int) {
        // INVISIBLE rather than GONE keeps the layout's space while the header is pinned to the
        // top.
        binding.tabLayout.visibility = if (sectionUiModel.isTabHeaderPinnedToTop) View.INVISIBLE else View.VISIBLE
        // If we're binding the same set of tabs we already have, skip doing any work
        if (currentSection?.tabs != sectionUiModel.tabs) {
            // With the listeners cleared, removing and re-adding tabs reports no selections to
            // this holder; the holder is re-added once the tabs are in place.
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.removeAllTabs()
            sectionUiModel.tabs.forEach { binding.tabLayout.addTagTab(it, it.isSelected) }

            binding.tabLayout.addOnTabSelectedListener(this)
            binding.tabLayout.post(TabSelectRunnable(sectionUiModel.tabs, binding.tabLayout))
        }
        // Stored even when the tabs are unchanged, so onTabSelected reads the latest section's
        // click events.
        currentSection = sectionUiModel
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // no-op
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tagsCarousel = currentSection ?: return
        val tagId = tab?.tag
        if (tagId != null) {
            // A tag matching none of the current tabs is ignored, as is a tab with a null tag.
            val selectedTag = tagsCarousel.tabs.firstOrNull { it.tag == tagId } ?: return
            onItemClickListener(selectedTag.clickEvent)
        }
    }
}
