package app.settings

/**
 * Forwards the Help & Support screen's back action to the root navigation.
 */
class RefreshProfilesLambda(private val fragment: HelpSupportFragment) : Function0<Unit> {
    override fun invoke() {
        // Handled by root navigation, reached through this fragment's view model.
        fragment.viewModel.rootNavigation.dismissDialog()
    }
}
