/*
 * Text view that, at construction, applies a font weight, optional text from a string resource,
 * and an optional shadow, all from styled attributes.
 */
package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.device2.DeviceHelper
import app.ui2.ResourceStrings
import image.loader.TextStyler

/**
 * StmTextView widget, ensures a determinate font weight is used for the layout.
 * This class is exposed in XML
 */
open class StmTextView /*for xml*/ @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null
) : AppCompatTextView(ctx, attrs) {
    init {
        context.theme.obtainStyledAttributes(attrs, DeviceHelper.textShadowStyleable, 0, 0).also { typeArr ->
            if (!isInEditMode) {
                // Index 5 holds the weight, defaulting to 500. It is not applied in the layout
                // editor, though text and shadow still are.
                typeArr.getInt(5, 500).also {
                    TextStyler.applyFontWeight(this, it)
                }
            }
            // A missing resource id reads as -1, which takeIf turns into null, so the existing
            // text is kept.
            typeArr.getResourceId(0, -1).takeIf { it != -1 }.also {
                if (it != null) {
                    text = ResourceStrings.getString(context, it)
                }
            }
            // A zero colour clears any shadow. Otherwise index 4 is the radius and indices 2 and 3
            // are the x and y offsets, which differs from the edit text's indices 3, 1 and 2.
            typeArr.getColor(1, 0).let { shadowColour ->
                if (shadowColour != 0) {
                    setShadowLayer(
                            typeArr.getDimension(4, 0f),
                            typeArr.getDimension(2, 0f),
                            typeArr.getDimension(3, 0f),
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
