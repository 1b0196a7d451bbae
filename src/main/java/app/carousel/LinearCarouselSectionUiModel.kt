/*
 * Holds the immutable state of a carousel section with two tabs, recent and past, plus the tag of
 * the selected tab. The selected tab is found by matching selectedTabTag against a tab's tag,
 * which is also what each tab's label() returns.
 */
package app.carousel

import app.ui.content.TitledItem

data class LinearCarouselSectionUiModel(override val id: String,
                                        val selectedTabTag: String,
                                        val isLoading: Boolean,
                                        val isTabHeaderPinnedToTop: Boolean,
                                        val pollInterval: Int,
                                        val recentTab: RecentTab,
                                        val pastTab: PastTab) : CarouselSection {

  data class RecentTab(override val title: String,
                       val tag: String = TAG,
                       val liveContentTitle: String,
                       val mostRecentItem: CarouselShowTileUiModel?,
                       val futureContentTitle: String,
                       val futureItems: List<CarouselShowTileUiModel>) : TitledItem {
    override fun label(): String
      = tag
    
    companion object {
      public const val TAG: String = "RECENT_TAB"
    }
  }

  data class PastTab(override val title: String,
                     val tag: String = TAG,
                     val pastContentTitle: String,
                     val pastItems: List<CarouselShowTileUiModel>) : TitledItem {
    override fun label(): String
      = tag
    
    companion object {
      public const val TAG: String = "PAST_TAB"
    }
  }

  /**
   * Only the recent tab's tag is compared, so any other value gives false, such as the default
   * PAST_TAB or an unknown tag. A custom recentTab.tag must also be used as selectedTabTag.
   */
  fun isRecentTabSelected() = selectedTabTag == recentTab.tag
}
