package app.carousel2

import android.view.View
import app.carousel.HeroCarouselSection
import app.carousel5.ButtonClickEvent

/**
 * This class implements an [View.OnClickListener] for the Hero section buttons.
 */
class HeroButtonPressListener(
    val onItemClickListener: (ButtonClickEvent) -> Unit,
    val button: HeroCarouselSection.Button,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The event sent is read from button at click time, not when constructed.
        onItemClickListener.invoke(button.clickEvent)
    }
}
