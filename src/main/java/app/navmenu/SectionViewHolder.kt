/*
 * Binds a nav menu carousel section: sets the title or hides it, and gives the list a new
 * NavMenuAdapter holding the section's tiles.
 */
package app.navmenu

import app.auth.setTextOrHide
import app.carousel.CarouselSection
import app.carousel.NavMenuCarouselSectionUiModel
import app.carousel.internal.CarouselSectionAdapter
import app.carousel5.ButtonClickEvent
import app.ui.binding.NavMenuBinding

class SectionViewHolder(
    private val binding: NavMenuBinding,
    private val onItemClickListener: (ButtonClickEvent) -> Unit
) :
    CarouselSectionAdapter.SectionViewHolder<CarouselSection>(binding.root) {

    override fun bind(item: CarouselSection, position: Int) {
        // Unchecked cast: any other CarouselSection passed to bind throws ClassCastException.
        val sectionUiModel = (item as NavMenuCarouselSectionUiModel)
        binding.title.setTextOrHide(sectionUiModel.title)
        with(binding.menuList) {
            // A new adapter is made on every bind, so no diff carries over from an earlier bind
            // and the list is replaced outright.
            val navMenuAdapter = NavMenuAdapter(onItemClickListener)
            adapter = navMenuAdapter
            navMenuAdapter.submitList(sectionUiModel.items)
        }
    }

    companion object {
        const val viewType = 0
    }

}
