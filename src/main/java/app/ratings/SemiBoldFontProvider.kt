/*
 * Supplies the gibson_semi_bold typeface, loading it from the button's resources each time it is
 * invoked.
 */
package app.ratings

import android.graphics.Typeface
import au.com.velsarex.common.widgets.SecondaryButton
import au.com.velsarex.flash.R

internal class SemiBoldFontProvider(val button: SecondaryButton) : () -> Typeface {
    override fun invoke(): Typeface {
        return button.resources.getFont(R.font.gibson_semi_bold)
    }
}
