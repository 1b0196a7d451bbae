/*
 * Edit text whose font weight and text shadow come from styled attributes, applied once at
 * construction.
 */
package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.device2.DeviceHelper
import image.loader.TextStyler

/**
 * EditText widget, ensures a determinate font weight is used for the layout.
 * This class is exposed in XML
 */
open class StmEditText /*for xml*/ @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(ctx, attrs) {
    init {
        context.theme.obtainStyledAttributes(attrs, DeviceHelper.shadowStyleable, 0, 0).also { typeArr ->
            if (!isInEditMode) {
                // Index 4 holds the weight, defaulting to 500; the layout editor skips it, but the
                // shadow is still applied there.
                typeArr.getInt(4, 500).also {
                    TextStyler.applyFontWeight(this, it)
                }
            }
            // A zero colour, whether absent or fully transparent, means any shadow is cleared.
            // Otherwise index 3 is the radius and indices 1 and 2 are the x and y offsets.
            typeArr.getColor(0, 0).let { shadowColour ->
                if (shadowColour != 0) {
                    setShadowLayer(
                        typeArr.getDimension(3, 0f),
                        typeArr.getDimension(1, 0f),
                        typeArr.getDimension(2, 0f),
                        shadowColour
                    )
                } else {
                    paint.clearShadowLayer()
                }
            }
            typeArr.recycle()
        }
    }
}
