/*
 * A search bar whose layout holds an edit text, a search button and a clear button; it reports
 * text changes, the keyboard search action and focus changes through the three assignable lambdas,
 * which do nothing by default. The text watcher is registered only while the view is attached to a
 * window. setSearchQuerySilently takes the watcher off around a programmatic change, so callers
 * can fill in text without hearing it back through searchQueryChangedAction.
 */
package au.com.velsarex.flash.search

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.common.ui.inflate
import au.com.velsarex.flash.R
import au.com.velsarex.flash.databinding.SearchBarBinding
import au.com.velsarex.utils.text.SimpleTextWatcher
import au.com.velsarex.widgets.core.StmEditText

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS) {

    /** Called when the search action in the keyboard is used. */
    var keyboardSearchIconAction: (searchTerm: String) -> Unit = {}

    /** Called when the query in the search text view has changed. */
    var searchQueryChangedAction: (searchTerm: String) -> Unit = {}

    /** Called when focus of the search text changes */
    var textFocusChangeAction: (hasFocus: Boolean) -> Unit = {}

    /**
     * Property initializers run in declaration order before init, so the binding exists by the
     * time init wires up the buttons and edit text.
     */
    private val binding: SearchBarBinding = run {
        inflate(R.layout.layout_search_bar, true)
        SearchBarBinding.bind(this)
    }

    private val searchTextWatcher = SimpleTextWatcher(onTextChanged = textChanged@{ s ->
        updateButtonVisibility(s?.toString())

        // Null text still updates the buttons above, but it never reaches
        // searchQueryChangedAction.
        val queryString = s?.toString() ?: return@textChanged

        searchQueryChangedAction(queryString)
    })

    init {
        val clearButton: ImageView = binding.searchClearButton
        val editText: StmEditText = binding.searchEditText

        // Clearing goes through setSearchQuery, so an attached watcher reports the empty string to
        // searchQueryChangedAction.
        clearButton.setOnClickListener {
            setSearchQuery("")
            binding.searchEditText.requestFocus()
            showSoftKeyboard(binding.searchEditText)
        }

        // Only the search action is consumed; returning false leaves other editor actions to
        // default handling.
        editText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismissSoftKeyboard(textView)
                keyboardSearchIconAction(textView.text.toString())
                true
            } else false
        }

        // Gaining focus shows the keyboard, but losing focus does not hide it here.
        editText.setOnFocusChangeListener { view, hasFocus ->
            textFocusChangeAction(hasFocus)

            if (hasFocus) {
                showSoftKeyboard(view)
            }
        }
    }

    fun updateButtonVisibility(s: CharSequence?) {
        val isTextEmpty = s.isNullOrEmpty()
        binding.searchButton.isVisible = isTextEmpty
        binding.searchClearButton.isVisible = !isTextEmpty
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Pairs with removal in onDetachedFromWindow, so no callbacks fire while detached.
        binding.searchEditText.addTextChangedListener(searchTextWatcher)
    }

    override fun onDetachedFromWindow() {
        binding.searchEditText.removeTextChangedListener(searchTextWatcher)

        super.onDetachedFromWindow()
    }

    fun setSearchQuery(query: String) {
        binding.searchEditText.setText(query)
        // Puts the cursor after the last character, e.g. index 3 for "cat".
        binding.searchEditText.setSelection(query.length)
        // Updated directly because the watcher may be detached or removed at this point.
        updateButtonVisibility(query)
    }

    fun setSearchQuerySilently(query: String) {
        binding.searchEditText.removeTextChangedListener(searchTextWatcher)
        setSearchQuery(query)
        // When detached, onAttachedToWindow adds the watcher later, so adding it here too would
        // register it twice.
        if (isAttachedToWindow) {
            binding.searchEditText.addTextChangedListener(searchTextWatcher)
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
