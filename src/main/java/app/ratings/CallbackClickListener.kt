package app.ratings

import app.preferences.RemovePreferenceFragment

/**
 * Click listener shared by two screens: [kind] 0 invokes the callback held in [target],
 * any other value forwards the click to the view model of the [RemovePreferenceFragment] in [target].
 */
internal class CallbackClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: android.view.View?) {
        // kind decides the cast: 0 expects a no-argument function, any other value a
        // RemovePreferenceFragment; a mismatch throws ClassCastException.
        when(kind) {
            0 -> {
                (target as (() -> Unit))()
            }
            else -> {
                (target as RemovePreferenceFragment).viewModel.profilePreferencesHelper.goBack()
            }
        }
    }
}
