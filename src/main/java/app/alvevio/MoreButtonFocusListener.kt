package app.alvevio

import android.content.Context
import android.view.View
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * While the more content button holds focus, the indicator under the selected layout icon is
 * cleared.
 */
class MoreButtonFocusListener(
    private val overlay: MultiSelectorOverlay,
    private val context: Context
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        overlay.binding.indicator.isSelected = !hasFocus
    }
}
