/*
 * Describes a carousel section of tag tabs, where each tab keeps separate active and selected
 * flags and carries a click event, plus whether the tab header stays pinned at the top.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.ui.content.Identifiable
import app.ui.content.TitledItem

data class TagsCarouselSectionUiModel(
    override val id: String,
    val tabs: List<Tab>,
    val isTabHeaderPinnedToTop: Boolean,
) : CarouselSection {


    data class Tab(
        override val id: String,
        override val title: String,
        val tag: String,
        val isActive: Boolean,
        val isSelected: Boolean,
        val clickEvent: ButtonClickEvent
    ) : Identifiable, TitledItem {

        /**
         * As in the other tab model, the label comes from the tag rather than the title.
         */
        override fun label(): String = tag
    }
}
