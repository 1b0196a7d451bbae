package app.carousel2

import au.com.velsarex.flash.R

/**
 * View types of the home page's sections.
 */
object Home {
    // The sections that show tabs under their header.
    val SECONDARY_TAB_TYPES = setOf(
        R.layout.item_linear_carousel_section,
        R.layout.item_tabbed_carousel_section
    )
}
