/*
 * A button that closes its screen: a click calls finish when the view's context is an Activity and
 * does nothing otherwise.
 */
package au.com.velsarex.player.cast.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.p_2

class CastBackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : p_2(context, attrs, 0) {

    companion object {
        const val defaultValue = 0
    }

    init {
        setOnClickListener { if (context is Activity) context.finish() }
    }
}
