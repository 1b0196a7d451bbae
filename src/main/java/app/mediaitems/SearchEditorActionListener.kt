/*
 * Forwards the keyboard's search action to the search bar, passing the field's current text to
 * keyboardSearchIconAction.
 */
package app.mediaitems

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import au.com.velsarex.mobile.search.SearchBarView

class SearchEditorActionListener(private val searchBarView: SearchBarView) : TextView.OnEditorActionListener
{
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean
    {
        var returnValue = false

        when (actionId)
        {
            EditorInfo.IME_ACTION_SEARCH ->
            {
                searchBarView.keyboardSearchIconAction(textView.text.toString())
                // Returning true marks the search action as handled; any other action returns
                // false so the default editor handling still runs.
                returnValue = true
            }
            else -> {}
        }
        return returnValue
    }
}
