package app.preferences

/**
 * Action that requests the welcome screen preferences again.
 *
 * @property owner The [WelcomeFragment] whose view model performs the request.
 */
class RetryAction(private val owner: WelcomeFragment) : () -> Unit {
    override fun invoke() {
        with(owner.viewModel) {
            // The result lands in preferencesState, which WelcomeStateObserver renders.
            profilePreferencesHelper.loadPreferences(1, preferencesState, disposables)
        }
    }
}
