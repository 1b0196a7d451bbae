/*
 * Check button made clickable as a whole. Its small and large child buttons can take neither focus
 * nor clicks, so taps land on the parent. Padding from check_btn_padding goes on the left, top and
 * right, with none at the bottom.
 */
package au.com.velsarex.player.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.eldalor.DisplayUtils.Helpers as DisplayUtils
import app.alvevio.CheckButtonView
import au.com.velsarex.flash.R

class StmDoubleCheckButtonMobile @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : CheckButtonView(ctx, attrs) {

    init {
        isClickable = true
        isFocusable = false
        isFocusableInTouchMode = false
        buttonSmall.isFocusable = false
        buttonSmall.isClickable = false
        buttonLarge.isFocusable = false
        buttonLarge.isClickable = false

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // The foreground is the transparent colour resource, so no press overlay is drawn.
        foreground = ContextCompat.getDrawable(context, R.color.transparent)

        with(context) {
            val padding =
                DisplayUtils.getDimensionPixelSizeValue(this, R.dimen.check_btn_padding)
            setPadding(padding, padding, padding, 0)
        }
    }
}
