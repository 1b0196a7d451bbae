/*
 * Click listener whose behaviour depends on kind: 0 hands target to b_2.a, and any other value
 * treats target as a Context and presses back on its hosting activity.
 */
package app.ui.click

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.media3.ui.b_2

class ClickAction(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                b_2.a(target as b_2)
            }
            else -> {
                // target must be a Context in this branch, otherwise the cast throws
                // ClassCastException.
                var context = target as Context

                // Unwrap context wrappers until the hosting activity is reached
                while (context is ContextWrapper && context !is Activity) {
                    context = context.baseContext
                }

                // If unwrapping ends on a base context that is not an Activity, the click does
                // nothing.
                val activity = context as? Activity
                activity?.onBackPressed()
            }
        }
    }
}
