/*
 * A button that, at creation, sets a ClickListener built from its context and the value 0 as its
 * click handler.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.alvevio.ClickListener

class BackButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) :
    AppCompatButton(context, attrs, defaultStyle) {

    init {
        setOnClickListener(ClickListener(context, 0))
    }
}
