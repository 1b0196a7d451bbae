/*
 * Starts login navigation through the view model when invoked.
 */
package app.profile3

internal class LogoutHandler(private val viewModel: ProfileSelectionViewModel4) : () -> Unit {
    override operator fun invoke() {
        viewModel.loginNavigation.onStart()
    }
}
