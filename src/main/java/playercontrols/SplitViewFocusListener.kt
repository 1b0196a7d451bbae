package playercontrols

import android.content.Context
import android.view.View
import au.com.velsarex.player.common.widgets.MultiSelectorOverlay

/**
 * The indicator under the selected layout icon follows the icon's focus.
 */
class SplitViewFocusListener(
    private val overlay: MultiSelectorOverlay,
    private val context: Context
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        overlay.binding.indicator.isSelected = hasFocus
    }
}
