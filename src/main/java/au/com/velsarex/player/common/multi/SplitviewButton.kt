/*
 * Inflates the split-view button layout as this frame's only child and wraps its root, icon and
 * text views in a binding that callers reach through binding. If the icon or text view is missing,
 * construction throws NullPointerException naming that resource, so the binding never holds an
 * absent view.
 */
package au.com.velsarex.player.common.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import jc.SplitviewButtonBinding
import app.views.ViewFinder

class SplitviewButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {

    val binding: SplitviewButtonBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so layout is the inflated root
        // itself and can be cast to LinearLayout.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_splitview_button, this, false)
        addView(layout)
        binding = with(layout) {
            val root = this as LinearLayout
            // Every child view of the layout is required
            val icon = ViewFinder.findChildViewById<ImageView>(this, R.id.enter_multi_button_icon) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.enter_multi_button_icon)
                )
            val text = ViewFinder.findChildViewById<StmTextView>(this, R.id.enter_multi_button_text) as StmTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.enter_multi_button_text)
                )
            SplitviewButtonBinding(root, icon, text)
        }
    }

}
