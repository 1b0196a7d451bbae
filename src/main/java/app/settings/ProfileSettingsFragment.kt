/*
 * Shows the current profile's nickname and avatar on a settings screen and opens the profile
 * screen when that area is tapped. onViewCreated sets profileState to Loading, starts a config
 * fetch (zipped with a profile fetch when no profile is current), and adds each subscription to
 * the view model's disposables. profileState is rendered by an observer bound to the view
 * lifecycle. New Relic TraceMachine calls bracket onCreate and onCreateView.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentProfileSettingsBinding
import app.eldalor.ProviderViewModelFactory
import app.profile3.Function1Consumer
import app.profile3.PairMapper
import app.profile3.ProfileConfigUpdater
import app.profile3.ProfilePairCreator
import app.profile3.ProfileSelectedHandler
import app.profile3.ProfileSelectionViewModel4
import app.profile3.ThrowableLogger
import app.result.Result2
import au.com.velsarex.common.utils.loadImageWithDefaults
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import javax.inject.Inject

@Instrumented
class ProfileSettingsFragment : Fragment(), TraceFieldInterface {

    @Inject
    lateinit var flashVMFactory: ProviderViewModelFactory<ProfileSelectionViewModel4>

    private val viewModel: ProfileSelectionViewModel4 by viewModels { flashVMFactory }

    /**
     * Assigned in onCreateView and read only afterwards, in onViewCreated, the observer and the
     * click listener.
     */
    private var binding: FragmentProfileSettingsBinding by viewLifecycleAwareProperty()

    // Required by the New Relic trace interface.
    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace is started once per onCreate, and the enterMethod/exitMethod pair places
        // injection and super.onCreate inside the traced method.
        TraceMachine.startTracing("ProfileSettingsFragment")
        try {
            TraceMachine.enterMethod(null, "ProfileSettingsFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "ProfileSettingsFragment#onCreate", null)
        }
        // Injection precedes super.onCreate, so flashVMFactory is set before the viewModels
        // delegate can first be read.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "ProfileSettingsFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "ProfileSettingsFragment#onCreateView", null)
        }
        // Inflated without the container, so the root is not attached here; the fragment adds the
        // returned view itself.
        binding = FragmentProfileSettingsBinding.inflate(inflater)
        val root = binding.root
        TraceMachine.exitMethod()
        return root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Loading is set first, so the screen shows the spinner until a later value replaces
            // it.
            profileState.value = Result2.Loading
            // With no active profile, the user's profile is fetched with the config. zipWith emits
            // once, when both succeed, and the pair goes to ProfileSelectedHandler, which makes the
            // profile current and publishes it with the config's avatars.
            if (profileRepository.getCurrentProfile() == null) {
                // firstOrError turns the profile stream into its first emission, or an error if it
                // completes empty. An error from either fetch fails the zip and reaches
                // ThrowableLogger. The work runs on the io scheduler, and results are delivered on
                // the main scheduler.
                val userId = profileRepository.getProfileId()
                profileConfigRepository.fetch().zipWith(
                    profileRepository.fetchProfile(userId).firstOrError(),
                    PairMapper(ProfilePairCreator)
                ).subscribeOn(schedulers.io())
                    .observeOn(schedulers.main()).subscribe(
                        Function1Consumer(ProfileSelectedHandler(this)),
                        Function1Consumer(ThrowableLogger)
                    )
                    .let { disposables.add(it) }
            } else {
                // The current profile is published with each config received. A config error is
                // only logged and the state stays Loading.
                val profile = profileRepository.getCurrentProfile()
                profileConfigRepository.fetch().subscribe(
                    Function1Consumer(ProfileConfigUpdater(this, profile ?: return@with)),
                    Function1Consumer(ThrowableLogger)
                ).let { disposables.add(it) }
            }
        }

        // The observer is bound to viewLifecycleOwner, so it only fires while binding is valid.
        viewModel.profileState.observe(viewLifecycleOwner) {
            // Loading shows the spinner and the profile layout. Success shows the layout and the
            // name. Error hides the layout and shows only the error text.
            binding.profileNameLayout.profileLoading.isVisible = it is Result2.Loading
            binding.profileNameLayout.profileLayout.isVisible = it !is Result2.Error
            binding.profileNameLayout.profileNameTextView.isVisible = it is Result2.Success
            binding.profileErrorTextview.isVisible = it is Result2.Error
            if (it is Result2.Success) {
                with(it.data) {
                    binding.profileNameLayout.profileNameTextView.text = nickName

                    // Passes ic_my_flash_avatar as the placeholder for the avatarUrl image.
                    binding.profileNameLayout.profileImageView.loadImageWithDefaults(
                        avatarUrl,
                        placeholder = R.drawable.ic_my_flash_avatar
                    )
                }
            }
        }

        binding.profileNameLayout.apply {

            // The profile layout is visible during Loading as well as Success, so a tap can
            // navigate to MyProfileFragment before the profile has arrived.
            profileLayout.setOnClickListener {
                findNavController().navigate(
                    ProfileSettingsFragmentDirections.actionProfileSettingsFragmentToMyProfileFragment()
                )
            }
        }
    }
}
