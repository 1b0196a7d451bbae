/*
 * Confirm action for the remove-preference fragment: it reloads preferences by passing 2, the view
 * model's profile live data and its disposables.
 */
package app.preferences

class RemovePreferenceConfirmAction(private val removePreferenceFragment: RemovePreferenceFragment) :
    () -> Unit {
    override fun invoke() {
        removePreferenceFragment.viewModel.run {
            profilePreferencesHelper.loadPreferences(
                2,
                profileLiveData,
                disposables,
            )
        }
    }
}
