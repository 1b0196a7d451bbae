package app.carousel2

import au.com.velsarex.flash.R

/**
 * Returns the navigation menu header height in pixels.
 *
 * @param holder The view holder associated with the hero carousel section.
 */
class NavMenuHeaderHeightLambda(
    val holder: HeroSectionVH,
) : () -> Int {
    override fun invoke(): Int {
        // Read on each call, so it follows the holder's current resources and configuration.
        return holder.itemView.resources
            .getDimensionPixelSize(R.dimen.nav_menu_header_height)
    }
}
