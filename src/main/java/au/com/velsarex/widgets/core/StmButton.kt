/*
 * Button that applies a font weight read from styled attributes once, at construction; the layout
 * editor skips this.
 */
package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.device2.DeviceHelper
import image.loader.TextStyler

/**
 * Button widget, ensures a determinate font weight is used for the layout.
 */
open class StmButton /*for xml*/ @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(ctx, attrs) {
    init {
       if (!isInEditMode) {
           // Index 5 of the styleable holds the weight, and 500 is used when it is absent. The
           // typed array is recycled only after the weight has been applied.
           context.theme.obtainStyledAttributes(attrs, DeviceHelper.textShadowStyleable, 0, 0)
                   .also { typeArr ->
                       typeArr.getInt(5, 500)
                               .also {
                                   TextStyler.applyFontWeight(this, it)
                               }

                       typeArr.recycle()
                   }
       }
    }
}
