/*
 * Holds the state of a carousel section built from tabs, each carrying its own show tiles,
 * together with a loading flag, an optional parent id and whether the tab header stays pinned at
 * the top.
 */
package app.carousel

import app.ui.content.Identifiable
import app.ui.content.TitledItem

data class CylaNexUiModel(
    override val id: String,
    val tabs: List<Tab>,
    val parentId: String?,
    val isLoading: Boolean,
    val isTabHeaderPinnedToTop: Boolean,
) : CarouselSection {

    data class Tab(
        override val id: String,
        override val title: String,
        val tag: String,
        val isSelected: Boolean,
        val items: List<CarouselShowTileUiModel>,
    ) : Identifiable, TitledItem {
        /**
         * The label is the tab's tag, not its title.
         */
        override fun label(): String {
            return tag
        }
    }



}
