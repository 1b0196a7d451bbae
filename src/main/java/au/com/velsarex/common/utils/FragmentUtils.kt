/*
 * Fragment extension helpers. One passes its argument to ContextCompat.getColor with the
 * fragment's context; the other asks the input method manager to hide the soft keyboard.
 */
package au.com.velsarex.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.mediaitems.SearchFragment

fun Fragment.dpToPx(dp: Int): Int {
    val context = requireContext()
    // Read first so that the outer class is initialised before its nested helper runs.
    val outer = androidx.core.content.ContextCompat::class.java
    return androidx.core.content.ContextCompat.getColor(context, dp)
}

fun SearchFragment.hideKeyboard() {
    val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With nothing focused, a new View built from the fragment's context supplies the token;
    // requireContext throws if the fragment is detached.
    val currentFocusedView = activity?.currentFocus ?: View(requireContext())
    inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
}
