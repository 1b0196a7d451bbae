/*
 * A text view that shows an exit string for any text set before its first visible change, while
 * still storing that text as the title. After that change, setText shows the title directly, and
 * each later change to visible re-applies the stored title.
 */
package au.com.velsarex.player.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView

class PlayerTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StmTextView(context, attrs) {

    private var title: String = ""
    private var awaitingFirstShow = true

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The first visible change only clears the flag, so the exit string stays on screen until
        // a later setText or visibility change.
        if (!awaitingFirstShow && visibility == View.VISIBLE) {
            setText(title)
        }

        if (visibility == View.VISIBLE) {
            awaitingFirstShow = false
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        title = text.toString()
        super.setText(if (awaitingFirstShow) context.getString(R.string.title_exit) else title, type)
    }
}
