/*
 * Turns a no-argument action into a click listener that runs it on each click and ignores the
 * view.
 */
package app.playback.ui

import android.view.View
import kotlin.jvm.functions.Function0

class UpNextSecondaryClickDelegate(private val clickAction: Function0<Unit>):
    View.OnClickListener{
    override fun onClick(view: View?) {
        clickAction()
    }
}
