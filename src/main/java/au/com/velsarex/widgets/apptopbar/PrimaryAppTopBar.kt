/*
 * Toolbar that inflates its own layout, binds it, and then applies styled attributes for
 * background, menu, logo, content insets and minimum height. Each attribute is read by its index
 * in the PrimaryAppTopBar styleable array, and a resource id of 0 or a dimension of -1 counts as
 * unset, so unset values keep the Toolbar defaults. The typed array is recycled once all values
 * are read.
 */
package au.com.velsarex.widgets.apptopbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import au.com.velsarex.flash.R
import databinding.PrimaryAppTopBarBinding

class PrimaryAppTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs, 0) {

    val binding: PrimaryAppTopBarBinding

    init {
        // Inflation must come first, because bind looks up the child views under this toolbar.
        View.inflate(context, R.layout.view_primary_app_top_bar, this)
        binding = PrimaryAppTopBarBinding.bind(this)
        // The theme can supply defaults through primaryAppTopBarStyle. The numeric indices must
        // match the order of the styleable's attributes.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PrimaryAppTopBar,
            R.attr.primaryAppTopBarStyle,
            0
        ).also { a ->
            val background = a.getResourceId(0, 0)
            if (background != 0) {
                setBackgroundResource(background)
            }
            val menu = a.getResourceId(5, 0)
            if (menu != 0) {
                // Clearing first makes the styled menu replace any existing items instead of
                // adding to them.
                getMenu()?.clear()
                inflateMenu(menu)
            }
            val logo = a.getResourceId(4, 0)
            if (logo != 0) {
                binding.imageView.setImageResource(logo)
            }
            // -1 marks an unset dimension. If only one inset is given, the other keeps its current value.
            val insetStart = a.getDimensionPixelSize(3, -1)
            val insetEnd = a.getDimensionPixelSize(2, -1)
            if (insetStart != -1 || insetEnd != -1) {
                // For example, a start inset of 16px with no end inset gives
                // setContentInsetsRelative(16, contentInsetEnd).
                setContentInsetsRelative(if (insetStart != -1) insetStart else contentInsetStart, if (insetEnd != -1) insetEnd else contentInsetEnd)
            }
            val tth = a.getDimensionPixelSize(1, -1)
            if (tth != -1) {
                // This sets only the minimum height; the toolbar can still grow taller.
                setMinimumHeight(tth)
            }
        }.recycle()
    }
}
