package app.player

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * Goes back from the player: the activity hosting [view] handles it as a back press. Context
 * wrappers are unwrapped until that activity is reached; without one nothing happens.
 */
fun onBackPressed(view: View) {
    var ctx = view.context
    while (ctx is ContextWrapper && ctx !is Activity) {
        ctx = ctx.baseContext
    }
    (ctx as? Activity)?.onBackPressed()
}
