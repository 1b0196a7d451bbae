/*
 * Fades the right end of text that runs past its first line by replacing the paint's shader with a
 * white-to-transparent gradient over the last spacing_l pixels of the width.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView

class FadingEdgeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : StmTextView(context, attrs) {

    private val shader: LinearGradient by lazy {
        LinearGradient(
            width - resources.getDimension(R.dimen.spacing_l),
            0f,
            width.toFloat(),
            0f,
            Color.WHITE,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP,
        )
    }

    private val requiresFading: Boolean by lazy {
        // Lazy, so this is computed once. getLineStart(1) is where line two begins: 40 characters
        // with line one ending at 25 gives true, while single-line text gives false.
        text.length > layout.getLineStart(1)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed && requiresFading) {
            paint.shader = shader
        }
    }
}
