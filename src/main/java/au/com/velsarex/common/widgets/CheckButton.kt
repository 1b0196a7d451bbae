/*
 * A focusable check-style row that inflates its item layout, reads its label, sub-text, fonts and
 * checked background from XML attributes, and keeps a checked flag. Two paths restyle the same
 * label, sub-text and background. Focus changes on checkedLayout go through setFocus, and callers
 * go through setCheckedState, so whichever runs last decides the look. setFocus treats a visible
 * icon as checked, and only setCheckedState changes that visibility, so the two agree only after
 * setCheckedState has run. Click listeners are forwarded to the binding's root view.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import app.ui2.ResourceStrings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import styles.Styleables
import ui.holders.ItemLayoutHolder
import kotlin.text.isBlank

class CheckButton @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : FrameLayout(ctx, attrs) {

    /**
     * Inflated with this frame as the parent, before the init block below, so the item views
     * already exist when init reads them.
     */
    val binding = ItemLayoutHolder.inflate(LayoutInflater.from(context), this)

    private val checkButton: StmTextView = binding.checkButton
    private val icon: ImageView = binding.icon
    private val checkedLayout: ConstraintLayout = binding.checkedLayout
    private val subText: StmTextView = binding.subText

    /**
     * Written only by setCheckedState and read back through isChecked.
     */
    private var checked = false
    /**
     * These are resource ids read from XML, and -1 means the attribute was absent; setCheckedState
     * picks one font from each checked/unchecked pair.
     */
    private var checkedFont = -1
    private var uncheckedFont = -1
    private var checkedSubTextFont = -1
    private var uncheckedSubTextFont = -1
    /**
     * When set (not -1), setCheckedState uses it instead of catalina_blue as the checked
     * background; setFocus ignores it.
     */
    private var checkedBackgroundColor = -1

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        // The frame takes focus only if no descendant wants it, which lets checkedLayout receive
        // focus and fire the listener set below.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        val padding = resources.getDimension(R.dimen.check_btn_padding).toInt()
        setPadding(padding, padding, padding, padding)

        // Attribute indices are 0 label, 1 checked background, 2 and 5 checked and unchecked label
        // font, 3 and 6 checked and unchecked sub-text font, and 4 sub-text; -1 marks an absent
        // one.
        context.obtainStyledAttributes(attrs, Styleables.CheckButton, 0, 0).apply {
            val textResId = getResourceId(0, -1)
            val subText = getResourceId(4, -1)
            checkButton.text = ResourceStrings.getString(ctx, textResId)

            // Without a sub-text attribute the view keeps its inflated visibility; with one, blank
            // text hides it.
            if (subText != -1) {
                this@CheckButton.subText.text = ResourceStrings.getString(ctx, subText)
                this@CheckButton.subText.visibility =
                    if (this@CheckButton.subText.text.isBlank()) View.GONE else View.VISIBLE
            }
            checkedFont = this.getResourceId(2, -1)
            uncheckedFont = this.getResourceId(5, -1)
            checkedSubTextFont =
                this.getResourceId(3, -1)
            uncheckedSubTextFont =
                this.getResourceId(6, -1)
            checkedBackgroundColor =
                this.getResourceId(1, -1)

            // Registered on the inner layout rather than on this frame, since that is where focus
            // lands.
            checkedLayout.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                setFocus(hasFocus)
            }

            // Returns the TypedArray to its pool, so no attribute may be read after this.
            recycle()
        }
    }

    /**
     * There are three cases. Focused gives semi-bold white text on ocean_blue. Unfocused with the
     * icon shown gives semi-bold white on catalina_blue. Unfocused with the icon hidden gives
     * regular white_50 on black_pearl.
     */
    private fun setFocus(hasFocus: Boolean) {
        // The checked state is inferred from the icon, which setCheckedState shows only when
        // checked.
        val unchecked = icon.visibility != VISIBLE
        checkButton.typeface = ResourcesCompat.getFont(
            checkButton.context,
            if (hasFocus || !unchecked) R.font.gibson_semi_bold else R.font.gibson_regular
        )
        checkButton.setTextColor(
            ContextCompat.getColor(
                checkButton.context,
                if (hasFocus || !unchecked) R.color.white else R.color.white_50
            )
        )
        subText.setTextColor(
            ContextCompat.getColor(
                context,
                if (hasFocus || !unchecked) R.color.white else R.color.white_50
            )
        )
        val colorRes = when {
            !unchecked && !hasFocus -> R.color.catalina_blue
            hasFocus -> R.color.ocean_blue
            else -> R.color.black_pearl
        }
        checkedLayout.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * The state the last setCheckedState call gave (SelectAllClickListener reads it).
     */
    val isChecked: Boolean get() = checked

    /**
     * Sets the flag, icon, fonts, text colors and background in one pass.
     */
    fun setCheckedState(isChecked: Boolean) {
        checked = isChecked
        // Focus wins over everything, and hasFocus() is also true while a child such as
        // checkedLayout holds focus. For example, unfocused and checked with a custom checked
        // color gives that color, while unchecked gives secondary_button_enabled either way.
        val backgroundColorRes = when {
            hasFocus() -> R.color.ocean_blue
            checkedBackgroundColor != -1 -> {
                if (isChecked) checkedBackgroundColor else R.color.secondary_button_enabled
            }
            isChecked -> R.color.catalina_blue
            else -> R.color.secondary_button_enabled
        }

        icon.visibility = if (isChecked) VISIBLE else GONE
        checkButton.typeface = ResourcesCompat.getFont(
            checkButton.context,
            if (isChecked) checkedFont else uncheckedFont
        )
        checkButton.setTextColor(
            ContextCompat.getColor(
                checkButton.context,
                if (isChecked) R.color.focused_button_text else R.color.unFocused_button_text
            )
        )
        subText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isChecked) R.color.focused_button_text else R.color.unFocused_button_text
            )
        )
        subText.typeface =
            ResourcesCompat.getFont(context, if (isChecked) checkedSubTextFont else uncheckedSubTextFont)
        checkedLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
    }

    /**
     * Hands the listener to binding.root instead of super, so it is registered on the inflated
     * root.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

}
