/*
 * Forwards every focus change to owner.updateStyles(), ignoring the view and the focus value.
 */
package app.alvevio

import android.view.View

class FocusChangeDelegate(@JvmField val owner: CheckButtonView) : View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        owner.updateStyles()
    }
}
