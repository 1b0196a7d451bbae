/*
 * A menu row with a label, chevron and icon, styled once from XML attributes at construction;
 * afterwards only the label text and the line spacing can change.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import app.ui2.ResourceStrings
import compat.ColorResolver
import helpers.ConstraintHelper
import styles.Styleables
import ui.holders.TextHolder

class MenuButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs, 0
) {
    val binding = TextHolder.inflate(LayoutInflater.from(context), this)

    init {
        // Indices are 0 text color (default platinum), 1 font (default gibson), 2 chevron, 3 icon
        // and 4 label; -1 marks an absent resource.
        context.obtainStyledAttributes(attrs, Styleables.MenuButton, 0, 0).apply {
            val text = getResourceId(4, -1)
            val chevronImage = getResourceId(2, -1)
            val buttonColor = getResourceId(0, R.color.platinum)
            val icon = getResourceId(3, -1)
            val font = getResourceId(1, R.font.gibson)

            // Without a label attribute, the inflated text stays.
            if (text != -1) {
                binding.textView.text = ResourceStrings.getString(context, text)
            }
            binding.textView.setTextColor(ColorResolver.ColorLookup.getColor(context, buttonColor))
            binding.textView.typeface = ConstraintHelper.getFont(context, font)
            // A missing chevron or icon is hidden with GONE, so it takes no space in the
            // constraint layout.
            if (chevronImage != -1) {
                binding.buttonChevron.setImageDrawable(ColorResolver.DrawableLookup.getDrawable(context, chevronImage))
            } else {
                binding.buttonChevron.visibility = View.GONE
            }

            if (icon != -1) {
                binding.buttonIcon.setImageDrawable(ColorResolver.DrawableLookup.getDrawable(context, icon))
            } else {
                binding.buttonIcon.visibility = View.GONE
            }
            recycle()
        }
    }
    fun setMenuText(menuLabel: String) {
        binding.textView.text = menuLabel
    }

    fun setLineSpacing(spacing: Int) {
        binding.textView.setLineSpacing(spacing.toFloat(), 1f)
    }

}
