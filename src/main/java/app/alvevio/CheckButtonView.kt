/*
 * Builds a compound check control by inflating a layout with a small and a large text button plus
 * an icon, then exposing them through the binding. Setting checked marks this layout selected,
 * shows or hides the icon, restyles both buttons and fades the large one. The layout takes focus
 * as a single unit with a themed ripple foreground, and a focus-change delegate is attached at the
 * end of init.
 */
package app.alvevio

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.text.format.ViewUtils
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import databinding.CheckButtonBinding
import image.loader.TextStyler

/**
 * Helper class for easily accessing the Double Check Button xml views
 */
open class CheckButtonView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    var binding: CheckButtonBinding

    val buttonSmall: StmTextView

    val buttonLarge: StmTextView

    val icon: ImageView

    var checked = false

        set(value) {
            field = value

            // Selecting a ViewGroup also passes the state down to its children, so updateStyles,
            // which reads each button's own isSelected, has to run after this line.
            isSelected = field

            // INVISIBLE keeps the icon's space, so the buttons do not shift when toggled.
            icon.visibility = if (!field) View.INVISIBLE else View.VISIBLE

            updateStyles()

            if (field) {
                TextStyler.fade(buttonLarge, 500)
            } else {
                TextStyler.fade(buttonLarge, 300)
            }
        }

    init {
        // Inflating into this view must come before bind, which needs the child views already
        // attached.
        LayoutInflater.from(context).inflate(R.layout.view_stm_double_check_button, this)

        binding = CheckButtonBinding.bind(this)

        buttonSmall = binding.buttonSmall
        buttonLarge = binding.buttonLarge
        icon = binding.buttonIcon

        isFocusable = true
        isFocusableInTouchMode = true

        clipChildren = false
        clipToPadding = false

        // Children never take focus, so focus and the selectable foreground belong to this whole
        // layout.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        val outValue = TypedValue()

        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )

        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        val padding = resources.getDimension(R.dimen.check_btn_padding).toInt()
        setPadding(padding, padding, padding, padding)

        // Set a listener on ourselves and delegate the work
        onFocusChangeListener =
            FocusChangeDelegate(this)
    }

    fun updateStyles() {
        ViewUtils.setSelectedBackground(buttonLarge, buttonLarge.context, buttonLarge.isSelected)
        ViewUtils.setSelectedTextColor(buttonLarge, buttonLarge.context, buttonLarge.isSelected)

        ViewUtils.setSelectedBackground(buttonSmall, buttonSmall.context, buttonSmall.isSelected)
        ViewUtils.setSelectedTextColor(buttonSmall, buttonSmall.context, buttonSmall.isSelected)
    }

    // Forces a refresh of the styles for this check button
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateStyles()
    }
}
