/*
 * A horizontal row that draws a divider drawable between its children, but not before the first or
 * after the last.
 */
package au.com.velsarex.widgets.carousel.sections.hero

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import au.com.velsarex.flash.R
import o.i.d.a

class HeroButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable= a.b.b(context, R.drawable.hero_tile_button_divider)
    }
}
