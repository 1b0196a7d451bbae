package textsupport

import android.widget.TextView

/**
 * Text helpers for the carousel tiles.
 */
object TextSupport {
    /**
     * Sets styled text (spans kept) on the view.
     */
    fun setFormattedText(view: TextView, text: CharSequence) {
        view.setText(text, TextView.BufferType.SPANNABLE)
    }
}
