/*
 * Inflates the search bar layout into this ConstraintLayout and hands its clear icon, editor
 * actions and focus changes to listener objects built around this view. Text changes reach the
 * view through one watcher, which is attached only while the view is in a window. setSearchQuery
 * writes the text, puts the cursor at the end and swaps the icons. setSearchQuerySilently does the
 * same without the watcher seeing the change. The three action properties are no-ops until a
 * caller assigns them.
 */
package au.com.velsarex.mobile.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import app.binding.SearchBarBinding
import app.animation.TextChangedWatcher
import app.mediaitems.ClearSearchClickListener
import app.mediaitems.SearchEditorActionListener
import app.mediaitems.SearchFocusChangeListener
import app.mediaitems.SearchTextChangedLambda

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: SearchBarBinding
    /**
     * One watcher instance is kept so the same object can be added and removed symmetrically.
     */
    private val searchTextWatcher = TextChangedWatcher(SearchTextChangedLambda(this))

    var searchQueryChangedAction: (String) -> Unit = {}
    var textFocusChangeAction: (Boolean) -> Unit = {}
    var keyboardSearchIconAction: (String) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this, true)
        // Binding on this works because inflate attached the layout's views to this view.
        binding = SearchBarBinding.bind(this)

        binding.clearIcon.setOnClickListener(ClearSearchClickListener(this))
        binding.editText.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.editText.setOnFocusChangeListener(SearchFocusChangeListener(this))
    }

    /**
     * An empty or null query shows imageView and hides clearIcon; a query such as "a" reverses
     * that.
     */
    fun updateButtonVisibility(query: CharSequence?) {
        binding.imageView.isVisible = query.isNullOrEmpty()
        binding.clearIcon.isVisible = query.isNullOrEmpty().not()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.editText.addTextChangedListener(searchTextWatcher)
    }

    override fun onDetachedFromWindow() {
        binding.editText.removeTextChangedListener(searchTextWatcher)
        super.onDetachedFromWindow()
    }

    fun setSearchQuery(query: String) {
        binding.editText.setText(query)
        // Selection at query.length puts the cursor after the last character, for example 3 for
        // "cat".
        binding.editText.setSelection(query.length)

        updateButtonVisibility(query)
    }

    fun setSearchQuerySilently(query: String) {
        binding.editText.removeTextChangedListener(searchTextWatcher)
        setSearchQuery(query)
        // The watcher is re-added only when attached; otherwise onAttachedToWindow adds it later,
        // and adding it here too would register it twice.
        if (isAttachedToWindow) binding.editText.addTextChangedListener(searchTextWatcher)
    }
}
