package app.sections

import android.view.View
import app.carousel.TagsCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter
import app.carousel5.ButtonClickEvent
import app.ui.binding.TabLayoutBinding
import cl.c_2
import tablayout.addTagTab

class TagsCarouselViewHolder(private val binding: TabLayoutBinding,
                             private val onItemClickListener: (ButtonClickEvent) -> Unit) :
        CarouselSectionAdapter.SectionViewHolder<TagsCarouselSectionUiModel>(binding.root), c_2.d_2 {

    private var currentSection: TagsCarouselSectionUiModel? = null

    override fun bind(sectionUiModel: TagsCarouselSectionUiModel, position: Int) {
        // INVISIBLE rather than GONE keeps the row's space while the header is pinned to top.
        binding.tabLayout.visibility = if (sectionUiModel.isTabHeaderPinnedToTop) View.INVISIBLE else View.VISIBLE
        // If we're binding the same set of tabs we already have, skip doing any work
        if (currentSection?.tabs != sectionUiModel.tabs) {
            binding.tabLayout.g()
            binding.tabLayout.l()
            sectionUiModel.tabs.forEach { binding.tabLayout.addTagTab(it, it.isSelected) }

            binding.tabLayout.a(this)
            // Posted instead of applied now, so selection runs after the tabs added above.
            binding.tabLayout.post(TabSelectRunnable(sectionUiModel.tabs, binding.tabLayout))
        }
        // Stored even when tabs are unchanged, so later clicks look up tags in the latest model.
        currentSection = sectionUiModel
    }

    override fun p(tab: c_2.g_2?) {
        // no-op
    }

    override fun f(tab: c_2.g_2?) {
        // no-op
    }

    override fun z(tab: c_2.g_2?) {
        // Clicks before the first bind, with no tag, or with a tag missing from the current tabs
        // are ignored.
        val tagsCarousel = currentSection ?: return
        val tagId = tab?.a
        if (tagId != null) {
            val selectedTag = tagsCarousel.tabs.firstOrNull { it.tag == tagId } ?: return
            onItemClickListener(selectedTag.clickEvent)
        }
    }
}
