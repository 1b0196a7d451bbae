/*
 * A borderless button that restyles itself for each ButtonStyle state. Focus picks Focused or
 * Enabled, a touch or D-pad center press shows Pressed, and setEnabled picks Enabled or Disabled.
 * Touch and center-key down and up events are consumed here rather than passed to the base class,
 * and the click is fired by hand on release. performClick calls the listener only while enabled,
 * so a disabled button still restyles on a press but never clicks.
 */
package au.com.velsarex.common.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import au.com.velsarex.flash.R
import app.eldalor.DisplayUtils.Helpers as DisplayUtils
import app.ratings.RegularFontProvider
import app.ratings.SemiBoldFontProvider
import styles.Styleables

class SecondaryButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    AppCompatButton(ctx, attrs, android.R.attr.borderlessButtonStyle) {

    /**
     * Both fonts are first read when init applies the starting style.
     */
    private val gibsonRegular: Typeface by lazy(RegularFontProvider(this))
    private val gibsonSemiBold: Typeface by lazy(SemiBoldFontProvider(this))


    init {
        var buttonStyle: ButtonStyle = ButtonStyle.Enabled
        val a = context.obtainStyledAttributes(attrs, Styleables.SecondaryButton, 0, 0)
        // -1f marks an absent size; getDimension returns pixels, hence the PX unit below.
        val textSize = a.getDimension(0, -1f)
        if (textSize != -1f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        a.recycle()
        buttonStyle = if (!isEnabled) ButtonStyle.Disabled else buttonStyle
        setButtonStyling(buttonStyle)
        isAllCaps = false
        setMinHeight(
            DisplayUtils.getDimensionPixelSizeValue(
                context,
                R.dimen.button_min_height
            )
        )
        setGravity(Gravity.CENTER)
        setLetterSpacing(0f)
    }

    private fun setButtonStyle(focused: Boolean) {
        val buttonStyle = if (focused) ButtonStyle.Focused else ButtonStyle.Enabled
        setButtonStyling(buttonStyle)
    }

    /**
     * Only Focused draws a shadow (radius 1, offset 0,1), and radius 0 removes it for the other
     * styles. Focused and Pressed use white semi-bold text; Enabled and Disabled use regular text
     * in white_60 and white_35.
     */
    private fun setButtonStyling(buttonStyle: ButtonStyle) {
        when {
            buttonStyle == ButtonStyle.Enabled -> {
                setBackgroundColor(DisplayUtils.getColorValue(context, R.color.secondary_button_enabled))
                setShadowLayer(0f, 0f, 0f, DisplayUtils.getColorValue(context, R.color.player_text_shadow))
                setTextColor(DisplayUtils.getColorValue(context, R.color.white_60))
                typeface = gibsonRegular
            }
            buttonStyle == ButtonStyle.Disabled -> {
                setBackgroundColor(DisplayUtils.getColorValue(context, R.color.secondary_button_disabled))
                setShadowLayer(0f, 0f, 0f, DisplayUtils.getColorValue(context, R.color.player_text_shadow))
                setTextColor(DisplayUtils.getColorValue(context, R.color.white_35))
                typeface = gibsonRegular
            }
            buttonStyle == ButtonStyle.Focused -> {
                setBackgroundColor(DisplayUtils.getColorValue(context, R.color.primary_button_focused))
                setShadowLayer(1f, 0f, 1f, DisplayUtils.getColorValue(context, R.color.player_text_shadow))
                setTextColor(DisplayUtils.getColorValue(context, R.color.white))
                typeface = gibsonSemiBold
            }
            buttonStyle == ButtonStyle.Pressed -> {
                setBackgroundColor(DisplayUtils.getColorValue(context, R.color.primary_button_pressed))
                setShadowLayer(0f, 0f, 0f, DisplayUtils.getColorValue(context, R.color.player_text_shadow))
                setTextColor(DisplayUtils.getColorValue(context, R.color.white))
                typeface = gibsonSemiBold
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // For a null event the safe call compares null, which is false, so the event goes to
        // super.
        return if (event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            when (event.action) {
                // Returning true consumes down and up, so the base class doesn't click a second
                // time; other actions fall through to super.
                KeyEvent.ACTION_DOWN -> setButtonStyling(ButtonStyle.Pressed)
                KeyEvent.ACTION_UP -> {
                    // Release restores the focus-based style and then fires the click.
                    setButtonStyle(isFocused)
                    this.performClick()
                }
                else -> return super.dispatchKeyEvent(event)
            }
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Restyling before super means the focus listener, which the base class notifies, already
        // sees the new style.
        setButtonStyle(isFocused)
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // CANCEL restores the style without clicking. MOVE and other actions go to super, so a
        // drag keeps the Pressed look until UP or CANCEL.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> setButtonStyling(ButtonStyle.Pressed)
            MotionEvent.ACTION_UP -> {
                setButtonStyle(isFocused)
                this.performClick()
            }
            MotionEvent.ACTION_CANCEL -> setButtonStyle(isFocused)
            else -> return super.onTouchEvent(event)
        }
        return true
    }


    override fun performClick(): Boolean {
        // Returns true even when disabled, so callers always see the click as handled.
        if (isEnabled) {
            super.performClick()
        }
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        // Restyles before super; enabling always applies Enabled, whatever the focus.
        setButtonStyling(if (enabled) ButtonStyle.Enabled else ButtonStyle.Disabled)
        super.setEnabled(enabled)
    }

}
