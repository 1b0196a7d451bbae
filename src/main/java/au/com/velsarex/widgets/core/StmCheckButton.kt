/*
 * Selectable button built from an inflated layout. An inner row takes clicks and enabled state,
 * and a label switches weight with the checked state. An optional sub-text line sits alongside,
 * with an icon shown only while checked. Styled attributes set the label, its gravity, the
 * sub-text and the icon once, during construction. After that, the setters and the checked
 * property change them directly.
 */
package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.device2.DeviceHelper
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R
import databinding.ViewStmIconButtonBinding
import image.loader.TextStyler

class StmCheckButton : FrameLayout {
    /**
     * Bound in the constructor right after inflation; the getters below read through it, so they
     * fail if used before then.
     */
    private val binding: ViewStmIconButtonBinding

    private val layoutButton: LinearLayout get() = binding.layoutButton
    private val checkButton: StmTextView get() = binding.checkButton
    private val subText: StmTextView get() = binding.subText
    private val icon: ImageView get() = binding.icon

    /**
     * The initial false does not go through the setter, so the icon's starting visibility comes
     * from the layout until the first assignment.
     */
    var checked = false
        set(value) {
            field = value
            icon.setVisibility(if (field) View.VISIBLE else View.GONE)
            isSelected = field
            // Checked labels use weight 500 and unchecked ones 300.
            TextStyler.applyFontWeight(checkButton, if (field) 500 else 300)
        }

    /**
     * for xml support
     */
    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null): super(ctx, attrs) {
        // Inflating with this view as root attaches the layout to this frame, and bind then reads
        // the children from it.
        inflate(context, R.layout.view_stm_icon_button, this)
        binding = ViewStmIconButtonBinding.bind(this)

        clipChildren = false
        clipToPadding = false

        isFocusable = true
        // The frame takes focus only when none of its children want it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        //Same padding on every side, from the dimension resource
        (resources.getDimension(R.dimen.check_btn_padding).toInt())
                .also {
                    setPadding(it, it, it, it)
                }

        context.theme.obtainStyledAttributes(attrs, DeviceHelper.iconTextStyleable, 0, 0).also { typeArr ->
            //Overlay Text
            typeArr.getResourceId(1, -1).takeIf { it != -1 }?.also { resourceRef ->
                checkButton.text = ResourceStrings.getString(context, resourceRef)
            }
            // This gravity goes to the label, while setTextGravity changes the row instead.
            checkButton.gravity = typeArr.getInt(0, Gravity.CENTER)

            //Optional Subtext
            subText.text = typeArr.getString(3)
            // An absent sub-text string leaves the text empty, which hides the line.
            subText.visibility = if (subText.text.isNotEmpty()) VISIBLE else GONE

            //Overlay Icon
            typeArr.getResourceId(2, -1).takeIf { it != -1 }?.also { resourceRef ->
                icon.setImageResource(resourceRef)
            }

            typeArr.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwarded because the inner row, not the frame, receives clicks.
        layoutButton.isEnabled = enabled
    }

    fun setIcon(@DrawableRes id: Int) {
        icon.setImageResource(id)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the inner row, so taps on the frame's own padding around it are not
        // delivered.
        layoutButton.setOnClickListener(l)
    }

    fun setText(text: String) {
        checkButton.text = text
    }

    fun setTextGravity(gravity: Int) {
        layoutButton.gravity = gravity
    }
}
