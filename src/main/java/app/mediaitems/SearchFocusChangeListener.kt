/*
 * Passes each focus change of the watched view, with its new focus state, to the search bar's
 * textFocusChangeAction.
 */
package app.mediaitems

import android.view.View
import au.com.velsarex.mobile.search.SearchBarView

class SearchFocusChangeListener(
    private val searchBarView: SearchBarView
) : View.OnFocusChangeListener
{
    override fun onFocusChange(view: View?, hasFocus: Boolean)
    {
        searchBarView.textFocusChangeAction(hasFocus)
    }
}
