package app.profile3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.config2.ProfileConfigSource
import app.onboarding.FavouritesView
import app.onboarding.OnboardingFlow
import app.onboarding.ProfileSelectionCallbacks
import app.profile.ProfileRepository
import app.result.Result2
import app.settings2.PlayerSettings
import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile
import vp.a_2

/**
 * Publishes the nickname and avatar URL of the selected profile.
 */
class ProfileSelectionViewModel4(
    private val authProvider: AuthSessionManager,
    private val loginNavigation: ProfileSelectionCallbacks,
    private val myProductNavigation: FavouritesView,
    private val profileRepository: ProfileRepository,
    private val profileConfigRepository: ProfileConfigSource,
    private val userPreferenceRepository: PlayerSettings,
    private val schedulers: SchedulerProvider,
    private val onboardingNavigation: OnboardingFlow
) : ViewModel() {

    val profileState = MutableLiveData<Result2<SelectedProfile>>()

    private val disposables = a_2()

    /**
     * Runs once when the ViewModel is discarded, so the disposables live exactly as long as it
     * does.
     */
    override fun onCleared() {
        disposables.d()
    }

    /**
     * nickName is an empty string when the profile has no nickname.
     */
    data class SelectedProfile(val nickName: String, val avatarUrl: String)

    companion object {
        /**
         * Does nothing when either profile or avatars is null, so profileState keeps its previous
         * value.
         */
        fun ProfileSelectionViewModel4.publishSelectedProfile(profile: Profile?, avatars: List<Avatar>?){
            if(profile != null && avatars != null){
                val url = profile.findAvatarUrl(avatars)
                // The repository gets the URL before the state is published.
                profileRepository.avatarUrl = url
                profileState.k(Result2.Success(SelectedProfile(profile.nickname ?:"",url)))
            }
        }
    }
}
