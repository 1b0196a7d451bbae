/*
 * Adapts one optional on-text-changed lambda to Android's TextWatcher. Each TextWatcher method
 * forwards its arguments to the matching lambda only if that lambda is non-null.
 */
package app.animation

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that forwards text changes to callbacks.
 * Only the on-text-changed callback is supplied.
 */
class TextChangedWatcher(
    val onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)?
) : TextWatcher {

    /**
     * Both fields are always null, so before-change and after-change events are ignored.
     */
    val beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    val afterTextChanged: ((Editable?) -> Unit)? = null

    override fun afterTextChanged(editable: Editable?) {
        afterTextChanged?.invoke(editable)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // If the constructor is given null, text changes are ignored as well.
        onTextChanged?.invoke(s, start, before, count)
    }
}
