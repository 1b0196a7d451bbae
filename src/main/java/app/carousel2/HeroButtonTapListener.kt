package app.carousel2

import android.view.View
import app.carousel.HeroCarouselSection
import app.carousel5.ButtonClickEvent

/**
 * This class implements an [View.OnClickListener] for the Hero section buttons.
 */
class HeroButtonTapListener(
    val onItemClickListener: (ButtonClickEvent) -> Unit,
    val button: HeroCarouselSection.Button,
) : View.OnClickListener {
    /**
     * The event comes from button, not from the view passed in.
     */
    override fun onClick(v: View) {
        onItemClickListener.invoke(button.clickEvent)
    }
}
