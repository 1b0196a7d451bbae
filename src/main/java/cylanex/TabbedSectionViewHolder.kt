/*
 * Binds a carousel section made of a tab header and a list of tiles, where choosing a tab swaps
 * the list to that tab's items. While loading, bind shows only a progress bar. Otherwise it
 * rebuilds the tabs, picks the selected one, fills the list and keeps the model so onTabSelected
 * can look tabs up by tag. Tile clicks reach onItemClickListener through CarouselTileAdapter. Each
 * tab selection that matches a tab in the stored model is reported to onTabClickListener.
 */
package cylanex

import app.carousel.CylaNexUiModel
import app.carousel.CylaNexUiModel.Tab as TabData
import app.carousel.internal.CarouselSectionAdapter
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselTabClickEvent
import app.device2.isLandscape
import app.device2.isTablet
import app.ui.binding.TabbedSectionBinding
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import com.google.android.material.tabs.TabLayout
import tabs.AgentHeaders

internal class TabbedSectionViewHolder(
    private val binding: TabbedSectionBinding,
    private val onItemClickListener: (ButtonClickEvent) -> Unit,
    private val onTabClickListener: (CarouselTabClickEvent) -> Unit
) : CarouselSectionAdapter.SectionViewHolder<CylaNexUiModel>(
    binding.root
),
    TabLayout.OnTabSelectedListener {

    private var sectionUiModel: CylaNexUiModel? = null

    /**
     * One adapter is reused across binds; only its list is replaced.
     */
    private val tabAdapter = CarouselTileAdapter(onItemClickListener)

    init {
        with(binding) {
            with(itemView.context) {
                // The list scrolls horizontally only on a tablet in landscape, and phones and
                // portrait tablets stack tiles vertically.
                tabItems.layoutManager = LinearLayoutManager(
                    this,
                    if (this.isTablet()) {
                        if (this.isLandscape()) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
                    } else {
                        RecyclerView.VERTICAL
                    },
                    false
                )
            }
            tabItems.adapter = tabAdapter
        }
    }

    override fun bind(uiModel: CylaNexUiModel, position: Int) =
        with(uiModel) {
            // A pinned header gives the progress bar spacing_xxl of top padding; otherwise its top
            // padding is zero.
            binding.progressBar.updatePadding(
                top = if (uiModel.isTabHeaderPinnedToTop) {
                    itemView.resources.getDimensionPixelSize(R.dimen.spacing_xxl)
                } else {
                    0
                }
            )

            if (isLoading) {
                // Invisible rather than gone keeps the header and list holding their space while
                // the progress bar shows.
                binding.tabHeaderGroup.isInvisible = true
                binding.tabItems.isInvisible = true
                binding.progressBar.isVisible = true
            } else {
                binding.progressBar.isVisible = false
                binding.tabHeaderGroup.isVisible = true
                binding.tabItems.isVisible = true

                // The listener is detached while tabs are removed and re-added, so any selection
                // this causes does not reach onTabSelected, which would swap the list and report a
                // click. It is attached again once all tabs exist.
                binding.tabLayout.clearOnTabSelectedListeners()
                binding.tabLayout.removeAllTabs()

                tabs.forEach { model: TabData ->
                    AgentHeaders.addTab(
                        parent = binding.tabLayout,
                        tab = model,
                        selected = model.isSelected
                    )
                }
                binding.tabLayout.addOnTabSelectedListener(this@TabbedSectionViewHolder)

                // indexOfFirst gives -1 when no tab is marked selected, so maxOf falls back to the
                // first tab. For example, tabs [A, B(selected), C] give 1, and tabs with none
                // selected give 0. An empty tab list makes tabs[0] throw. The posted selection
                // runs after bind returns, when the listener is already attached.
                val selectedTab = maxOf(
                    tabs.indexOfFirst { model: TabData ->
                        model.isSelected
                    }, 0
                )
                    .also { newSelectedTab ->
                        binding.tabLayout.post(TabSelectRunnable(binding.tabLayout, newSelectedTab))
                    }
                    .let { newSelectedTab -> tabs[newSelectedTab] }

                // Animations are off and the list is cleared before the new items are submitted,
                // so the selected tab's tiles replace the previous ones outright rather than being
                // diffed against them.
                binding.tabItems.itemAnimator = null
                tabAdapter.submitList(null)
                tabAdapter.submitList(selectedTab.items)

                // A pinned header is hidden in place and still takes its space.
                binding.tabHeaderGroup.isInvisible = uiModel.isTabHeaderPinnedToTop
            }

            // This is stored even while loading, and onTabSelected reads the tabs from it.
            sectionUiModel = this
        }

    override fun recycle() {
        item = null
    }

    override fun onTabSelected(
        tab: TabLayout.Tab?
    ) {
        // Finds the tab data whose tag equals the selected tab's tag. A null tab, a null tag, no
        // stored model or no match does nothing. On a match, the list shows that tab's items and
        // the click is reported with the tag as a string.
        sectionUiModel?.let { section: CylaNexUiModel ->
            tab?.tag?.let { tag ->
                section.tabs.firstOrNull { tabData: TabData ->
                    tabData.tag == tag
                }?.let { selectedData: TabData ->
                    tabAdapter.submitList(selectedData.items)
                    onTabClickListener(
                        CarouselTabClickEvent(
                            sectionId = section.id,
                            tabTag = tag.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Reselecting or leaving a tab needs no action; only selection swaps the list.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
}
