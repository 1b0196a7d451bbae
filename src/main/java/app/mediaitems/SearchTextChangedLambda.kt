/*
 * Acts as a text-changed callback: on each change it updates the search bar's button visibility,
 * then hands the text to searchQueryChangedAction.
 */
package app.mediaitems

import au.com.velsarex.mobile.search.SearchBarView

class SearchTextChangedLambda(
    private val searchBar: SearchBarView
) : (CharSequence?, Int, Int, Int) -> Unit
{
    override fun invoke(text: CharSequence?, _start: Int, _before: Int, _count: Int)
    {
        searchBar.updateButtonVisibility(text)
        searchBar.searchQueryChangedAction(text.toString())
    }
}
