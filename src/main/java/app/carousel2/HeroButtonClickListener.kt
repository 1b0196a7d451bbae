/*
 * Forwards each click on the view to the callback, passing the click event of the bound hero
 * button.
 */
package app.carousel2

import android.view.View
import app.carousel.HeroCarouselSection
import app.carousel5.ButtonClickEvent

class HeroButtonClickListener(
    val onItemClickListener: (ButtonClickEvent) -> Unit,
    val button: HeroCarouselSection.Button,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onItemClickListener.invoke(button.clickEvent)
    }
}
