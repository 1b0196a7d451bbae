/*
 * Empties the search bar's text field whenever a view with this listener is clicked.
 */
package app.mediaitems

import android.view.View
import au.com.velsarex.mobile.search.SearchBarView

class ClearSearchClickListener(private val searchBarView: SearchBarView) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        searchBarView.binding.editText.text?.clear()
    }
}
