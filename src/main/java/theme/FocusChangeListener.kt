/*
 * Passes each focus change on to the show tile view, which restyles the tile from its binding and
 * item.
 */
package theme

import android.view.View
import app.carousel.CarouselShowTileUiModel
import au.com.velsarex.carousel.mobile.sections.CarouselShowTileView
import bindings.CarouselShowTileBinding

/**
 * Restyles a show tile for its focus state (TV).
 */
class FocusChangeListener(
    private val binding: CarouselShowTileBinding,
    private val item: CarouselShowTileUiModel,
    private val view: CarouselShowTileView
) : View.OnFocusChangeListener {
    /**
     * v is ignored; the tile view given at construction is restyled.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        view.updateFocusState(binding, item, view, hasFocus)
    }
}
