/*
 * True for any TextView or subclass of it; null gives false.
 */
package app.dock

import android.widget.TextView

object IsTextViewPredicate : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is TextView
    }
}
