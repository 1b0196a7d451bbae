/*
 * Retry action for the skip screen's error layout: it reloads preferences into the view model's
 * profile live data and passes along its disposables.
 */
package app.preferences

class ErrorRetryAction(private val t: SkipPreferencesFragment) : () -> Unit {
    override operator fun invoke() {
        t.viewModel.run {
            profilePreferencesHelper
                .loadPreferences(
                    3,
                    profileLiveData,
                    disposables,
                )
        }
    }
}
