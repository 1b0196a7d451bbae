/*
 * A text view that shows the title_exit string instead of its text until its first visibility
 * change to VISIBLE. After that, it shows the stored title.
 */
package au.com.velsarex.player.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView

class PlayerTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StmTextView(context, attrs) {

    var showExitTitle = true
    lateinit var title: String

    /**
     * On the first visibility change to VISIBLE, the exit string stays and the flag is cleared.
     * Each later one rewrites the text to title through setText.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!showExitTitle && visibility == View.VISIBLE) {
            text = title
        }
        if (visibility == View.VISIBLE) {
            showExitTitle = false
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Every call stores the given text, with null stored as an empty string, so title holds it
        // for later display.
        title = text?.toString() ?: ""
        super.setText(if (showExitTitle) context.getString(R.string.title_exit) else title, type)
    }
}
