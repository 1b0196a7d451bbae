/*
 * When invoked, clears the view model's error state, then starts login navigation.
 */
package app.profile2

class LoginRedirectAction(private val viewModel: ProfileSelectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.run {
            errorLiveData.postValue(ProfileSelectionViewModel.ErrorState.NO_ERROR)
            loginNavigation.onStart()
        }
    }
}
