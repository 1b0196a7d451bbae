/*
 * Renders one linear carousel section as a tabbed panel. bind rebuilds the recent and past tabs
 * from the model, sets which views and lists are visible, and feeds the tile adapters. Tab taps
 * come back through onTabSelected as CarouselTabClickEvents that carry the id of the last bound
 * section. useTabletLayout, fixed at construction, decides whether rowList or secondaryList is
 * wired up, and bind relies on that same flag.
 */
package app.carousel.ui

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.carousel.CarouselSection
import app.carousel.LinearCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter
import app.carousel5.ButtonClickEvent
import app.carousel5.CarouselTabClickEvent
import app.device2.DeviceHelper
import app.ui.binding.ShowDetailBinding
import tabs.AgentHeaders
import com.google.android.material.tabs.TabLayout as CenteredTabListeners

class CarouselSectionViewHolder(
  private val binding: ShowDetailBinding,
  private val onItemClickListener: (ButtonClickEvent) -> Unit,
  private val onTabClickListener: (CarouselTabClickEvent) -> Unit
) : CarouselSectionAdapter.SectionViewHolder<CarouselSection>(binding.root),
    CenteredTabListeners.OnTabSelectedListener {

  /**
   * True when the device is not a tablet or is not in landscape; it is read once at construction
   * and never recomputed.
   */
  private val useTabletLayout = DeviceHelper.isTablet(itemView.context).not() || DeviceHelper.isLandscape(
      itemView.context
  ).not()
  private val mainAdapter = CarouselTileAdapter(onItemClickListener)
  private val firstRowAdapter = CarouselTileAdapter(onItemClickListener)
  private val secondRowAdapter = CarouselTileAdapter(onItemClickListener)
  private var lastSectionModel: LinearCarouselSectionUiModel? = null

  init {
    with(itemView.context) {
      if (useTabletLayout) {
        // rowList and secondaryList may be absent from the binding; only the list that matches
        // useTabletLayout gets a layout manager and an adapter.
        binding.rowList?.apply {
          layoutManager = LinearLayoutManager(this@with)
          adapter = firstRowAdapter
        }
      } else {
        binding.secondaryList?.apply {
          layoutManager = LinearLayoutManager(this@with)
          adapter = secondRowAdapter
        }
      }
      binding.gridList.apply {
        layoutManager = LinearLayoutManager(this@with)
        adapter = mainAdapter
      }
    }
  }

  override fun bind(item: CarouselSection, position: Int) {
    // Throws ClassCastException if the section is any other CarouselSection type.
    val model: LinearCarouselSectionUiModel = item as LinearCarouselSectionUiModel
    binding.group.isInvisible = model.isTabHeaderPinnedToTop

    val recentTab = model.recentTab
    val pastTab = model.pastTab
    val mostRecentItem = recentTab.mostRecentItem
    val futureItems = recentTab.futureItems
    val hasLiveFutureItems = mostRecentItem != null || futureItems.isNotEmpty()
    val hasPastItems = pastTab.pastItems.isNotEmpty()
    binding.tabs.apply {
      // Listeners are cleared before the tabs are removed and re-added, and this holder is
      // attached again only afterwards, so selection changes made during the rebuild do not reach
      // onTabClickListener.
      clearOnTabSelectedListeners()
      removeAllTabs()
      if (hasLiveFutureItems) {
        AgentHeaders.addTab(this, recentTab, model.isRecentTabSelected())
      }
      if (hasPastItems) {
        val isPastTagSelected = (model.selectedTabTag == pastTab.tag)
        AgentHeaders.addTab(this, pastTab, isPastTagSelected)
      }
      addOnTabSelectedListener(this@CarouselSectionViewHolder)
    }

    val commonViews = listOf(
        binding.subtitle, binding.image, binding.tile, binding.header, binding.rowList, binding.title
    )
    // rowList and title are also in commonViews, and this second forEach runs after the first, so
    // their visibility follows futureItems. For example, a most recent item with no future items
    // shows subtitle, image, tile and header but hides rowList and title.
    val tabletOnlyViews = listOf(binding.rowList, binding.title)

    when {
      model.isRecentTabSelected() && useTabletLayout -> {
        commonViews.forEach { it?.isVisible = mostRecentItem != null }
        tabletOnlyViews.forEach { it?.isVisible = futureItems.isNotEmpty() }
      }
      model.isRecentTabSelected() && !useTabletLayout -> {
        binding.secondaryList?.isVisible =
          listOfNotNull(mostRecentItem).plus(futureItems).isNotEmpty()
      }
      else -> {
        commonViews.forEach { it?.isVisible = false }
        tabletOnlyViews.forEach { it?.isVisible = false }
        binding.secondaryList?.isVisible = false
      }
    }
    binding.gridList.isVisible = model.selectedTabTag == pastTab.tag

    if (model.isRecentTabSelected()) {
      if (useTabletLayout) {
        binding.subtitle?.text = recentTab.liveContentTitle
        // With no most recent item the tile keeps its previous content, but the branch above has
        // already hidden it.
        mostRecentItem?.let { binding.tile?.bind(it, onItemClickListener) }
        binding.title?.text = recentTab.futureContentTitle
        firstRowAdapter.submitList(futureItems)
      } else {
        val first = listOfNotNull(mostRecentItem)
        secondRowAdapter.submitList(first.plus(futureItems))
      }
    } else {
      mainAdapter.submitList(pastTab.pastItems)
    }
    // Stored last so that onTabSelected can report this section's id.
    lastSectionModel = model
  }

  override fun onTabSelected(tab: CenteredTabListeners.Tab?) {
    // Ignores taps that come before the first bind or on tabs without a tag.
    val sectionModel = lastSectionModel ?: return
    val tag = tab?.tag?.toString() ?: return
    onTabClickListener(CarouselTabClickEvent(sectionModel.id, tag))
  }

  override fun onTabUnselected(tab: CenteredTabListeners.Tab?) = Unit
  override fun onTabReselected(tab: CenteredTabListeners.Tab?) = Unit
}
