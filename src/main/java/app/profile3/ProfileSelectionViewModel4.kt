/*
 * View model for profile selection that exposes the chosen profile's nickname and avatar URL
 * through profileState. The companion's publishSelectedProfile works out the avatar URL from the
 * avatar list, stores it in the profile repository and posts a Success result. It exists both as
 * an extension and as a twin taking the view model as an argument. It does nothing unless both
 * profile and avatars are non-null. Rx subscriptions added to disposables are disposed when the
 * view model is cleared.
 */
package app.profile3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.config2.ProfileConfigSource
import app.onboarding.MyProductNavigation
import app.onboarding.OnboardingFlow
import app.onboarding.ProfileSelectionCallbacks
import app.profile.ProfileRepository
import app.result.Result2
import app.settings2.PlayerSettings
import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile
import io.reactivex.disposables.CompositeDisposable as a_2

/**
 * Publishes the nickname and avatar URL of the selected profile.
 */
class ProfileSelectionViewModel4(
    val authProvider: AuthSessionManager,
    val loginNavigation: ProfileSelectionCallbacks,
    val myProductNavigation: MyProductNavigation,
    val profileRepository: ProfileRepository,
    val profileConfigRepository: ProfileConfigSource,
    val userPreferenceRepository: PlayerSettings,
    val schedulers: SchedulerProvider,
    private val onboardingNavigation: OnboardingFlow
) : ViewModel() {

    val profileState = MutableLiveData<Result2<SelectedProfile>>()

    val disposables = a_2()

    override fun onCleared() {
        disposables.dispose()
    }

    data class SelectedProfile(val nickName: String?, val avatarUrl: String?)

    companion object {
        fun ProfileSelectionViewModel4.publishSelectedProfile(profile: Profile?, avatars: List<Avatar>?){
            if(profile != null && avatars != null){
                val url = profile.avatarUrl(avatars)
                profileRepository.setAvatarUrl(url)
                // A null nickname becomes an empty string while url passes through as is, so a
                // profile with no nickname publishes SelectedProfile("", url). setValue must run
                // on the main thread.
                profileState.setValue(Result2.Success(SelectedProfile(profile.nickname ?:"",url)))
            }
        }

        /**
         * The same, with the view model as its first argument (as ProfileSelectedHandler and
         * ProfileConfigUpdater call it).
         */
        @JvmName("publishSelectedProfileOf")
        fun publishSelectedProfile(viewModel: ProfileSelectionViewModel4, profile: Profile?, avatars: List<Avatar>?) =
            viewModel.publishSelectedProfile(profile, avatars)
    }
}
