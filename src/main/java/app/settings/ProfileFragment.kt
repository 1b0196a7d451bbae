/*
 * Runs a multi-step profile screen. A view model scoped to this fragment holds the current
 * ProfileEditStep and the profile data, and the fragment turns each step into a ProfileUiModel
 * that render applies to the bound views. showStep runs again whenever profileConfigView emits, so
 * config copy takes the place of the string-resource defaults once it arrives. The name field's
 * watcher and the avatar adapter write user input back into the view model. Arguments from
 * newInstance are applied on first creation only, either as a deeplink to add or edit a profile or
 * as a plain start.
 */
package app.settings

import analytics.youbora.BackPressHandler
import analytics.youbora.BaseClickableFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.animation.TextChangedWatcher
import app.eldalor.SavedStateViewModelFactory
import app.profile2.ProfileSelectionViewModel
import app.profile3.AvatarAdapter
import app.profile3.ProfileAdapter
import app.profile3.ProfileEditStep
import app.profile3.ProfileItemType
import app.profile3.ProfileSelectionFactory
import app.profile3.ProfileSelectionViewModel3
import app.profile3.ProfileUiModel
import app.ratings.GraphemeLimitFilter
import app.ui2.ResourceStrings
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.MainActivity
import app.binding.FragmentProfileBinding
import au.com.velsarex.network.model.Profile
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import resource.Resource
import resource.ResourceStatus
import viewmodels.ViewModelProviderHelper
import javax.inject.Inject

class ProfileFragment : BaseClickableFragment(), BackPressHandler {
    /**
     * Set by App.appComponent.inject in onCreate. It must be set before viewModel is first read,
     * because the lazy factory below uses it.
     */
    @Inject
    lateinit var profileVMFactory: ProfileSelectionFactory
    /**
     * Created lazily on first access through SavedStateViewModelFactory, so it must not be touched
     * before onCreate has run the injection.
     */
    val viewModel: ProfileSelectionViewModel3 by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(profileVMFactory, this, null),
            ProfileSelectionViewModel3::class.java
        )
    }
    /**
     * Activity-scoped. In this class it is used only to call onProfileFlowFinished, from the
     * COMPLETED step and from the back-press callback.
     */
    private val sharedViewModel: ProfileSelectionViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. The delegate ties the value to the view lifecycle, so it is read
     * only from view callbacks and the methods they call.
     */
    var binding: FragmentProfileBinding by viewLifecycleAwareProperty()
    /**
     * The starting highlight comes from the view model's selected index at first use. The
     * ADD_NEW_PROFILE and EDIT_PROFILE steps later overwrite selectedPosition directly.
     */
    val avatarAdapter: AvatarAdapter by lazy {
        AvatarAdapter(
            selectedPosition = viewModel.getSelectedIndex(),
            onAvatarSelected = AvatarSelectedLambda(this)
        )
    }
    /**
     * Seeded with the view model's profile list when first created. Later lists arrive through the
     * profilesLiveData observer in onViewCreated.
     */
    private val profileAdapter: ProfileAdapter by lazy {
        ProfileAdapter(
            avatarsProvider = AvatarListLambda(this),
            onProfileSelected = ProfileSelectedLambda(this),
            isProfileSelected = IsCurrentProfileLambda(this)
        ).apply {
            submitList(viewModel.getProfiles())
        }
    }
    /**
     * Runs on every edit of the name field and stores the trimmed text. The primary button is
     * enabled only when that text is not blank and the selected index is not -1. For example, "
     * Sam " with index 2 enables it, while "   " or index -1 disables it. The same flag is written
     * to isEditMode.
     */
    private val nameTextWatcher = TextChangedWatcher { s, _, _, _ ->
        with(s.toString().trim()) {
            viewModel.setProfileNameInput(this)
            val enableButton = !this.isBlank() && (viewModel.getSelectedIndex() != -1)
            updatePrimaryButton(enableButton)
            viewModel.isEditMode = enableButton
        }
    }

    /**
     * Every ProfileUiModel field is pushed to a view on each call, so a step that leaves a field
     * at its default also resets that view.
     */
    private fun render(state: ProfileUiModel) {
        binding.backBtn.visibility = if (state.btnBackVisibility) View.VISIBLE else View.GONE
        binding.screenTitleTextView.text = state.titleText
        binding.screenTitleTextView.visibility =
            if (state.titleVisibility) View.VISIBLE else View.GONE
        binding.screenDescriptionTextView.text = state.descriptionText
        binding.profileNameEditText.visibility =
            if (state.profileNameVisibility) View.VISIBLE else View.GONE
        // This setText does not reach nameTextWatcher, because showStep detaches the watcher
        // before calling render.
        binding.profileNameEditText.setText(state.profileNameText)
        binding.avatarTitleTextView.visibility =
            if (state.avatarTitleVisibility) View.VISIBLE else View.GONE
        // PROFILE shows the profile list. Any other value, including null, shows the avatar grid.
        if (state.adapterType == ProfileItemType.PROFILE) {
            binding.profileAvatarsRecyclerView.adapter = profileAdapter
        } else binding.profileAvatarsRecyclerView.adapter = avatarAdapter
        binding.profileAvatarsRecyclerView.itemAnimator = null
        binding.profileAvatarsRecyclerView.visibility =
            if (state.avatarsRecyclerViewVisibility) View.VISIBLE else View.GONE

        binding.profileSecondaryActionBtn.visibility =
            if (state.secondaryBtnVisibility) View.VISIBLE else View.GONE

        binding.profilePrimaryActionBtn.visibility =
            if (state.primaryBtnVisibility) View.VISIBLE else View.GONE

        // A null label keeps whatever text the secondary button already has.
        state.secondaryBtnString?.let {
            binding.profileSecondaryActionBtn.text = it
        }
        // The enabled state goes through updatePrimaryButton so the text colour matches it.
        updatePrimaryButton(state.primaryBtnIsEnabled)
        binding.profilePrimaryActionBtn.text = state.primaryBtnString
    }

    /**
     * A disabled button uses the profile_disabled colour and an enabled one uses white.
     * requireContext means the fragment must be attached when this is called.
     */
    fun updatePrimaryButton(enable: Boolean) {
        binding.profilePrimaryActionBtn.isEnabled = enable
        binding.profilePrimaryActionBtn.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (!enable) R.color.profile_disabled else R.color.white
            )
        )
    }

    /**
     * Choosing an avatar enables the primary button and sets edit mode even when the name is
     * blank. The name watcher recomputes both on the next keystroke.
     */
    private fun onAvatarSelected(
        avatarId: Int,
        pos: Int
    ) {
        updatePrimaryButton(true)
        viewModel.setAvatar(avatarId, pos)
        viewModel.isEditMode = true
    }

    private fun onProfileSelected(profile: Profile) {
        viewModel.onProfileClicked(profile = profile)
    }

    private fun getAvatars() = avatarAdapter.currentList
    private fun isCurrentProfile(profileId: String) = viewModel.isCurrentProfile(profileId)
    /**
     * Builds the UI for one step from the latest profileConfigView copy. Each text falls back to a
     * string resource when the config, its section or that field is null.
     */
    fun showStep(step: ProfileEditStep) {
        val profileConfig = viewModel.profileConfigView.value
        val avatars = profileConfig?.avatars.orEmpty()
        val copy = profileConfig?.copy

        // The watcher is removed before render sets the name text, so the programmatic setText
        // neither stores input nor toggles the button. Only the three steps that show the name
        // field add it back at their end.
        binding.profileNameEditText.removeTextChangedListener(nameTextWatcher)
        // The avatars are resubmitted on every step, including the profile-list steps. While the
        // config is still null this submits an empty list.
        avatarAdapter.submitList(avatars)

        when (step) {
            ProfileEditStep.CREATE_FIRST_PROFILE -> {
                binding.profileNameEditText.error = null
                val m = copy?.addFirst
                val data = ProfileUiModel(
                    titleText = null,
                    descriptionText = m?.textOrDefault(getString(R.string.create_first_profile_description))
                        ?: getString(R.string.create_first_profile_description),
                    profileNameText = viewModel.getSavedProfile()?.displayName,
                    profileNameVisibility = true,
                    adapterType = null,
                    primaryBtnString = m?.continueButtonText
                        ?: getString(R.string.profile_primary_btn),
                    secondaryBtnString = null
                )
                render(state = data)
                binding.avatarTitleTextView.text =
                    m?.avatar
                        ?: getString(R.string.profile_select_your_avatar_description)
                binding.profileNameEditText.addTextChangedListener(nameTextWatcher)
                // This overrides the enabled state that render set, using isEditMode. Only
                // isEnabled changes here, so the text colour stays as render left it.
                binding.profilePrimaryActionBtn.isEnabled = viewModel.isEditMode
            }

            ProfileEditStep.ADD_NEW_PROFILE -> {
                // Restores the avatar highlight from the view model's selected index.
                avatarAdapter.selectedPosition = viewModel.getSelectedIndex()
                binding.profileNameEditText.error = null
                val m = copy?.add
                val data = ProfileUiModel(
                    titleText = null,
                    descriptionText = m?.textOrDefault(getString(R.string.add_new_profile_description))
                        ?: getString(R.string.add_new_profile_description),
                    profileNameText = viewModel.getProfileNameInput(),
                    profileNameVisibility = true,
                    adapterType = null,
                    primaryBtnString = m?.continueButtonText
                        ?: getString(R.string.profile_done_btn),
                    secondaryBtnString = m?.cancelButtonText,
                    secondaryBtnVisibility = !m?.cancelButtonText.isNullOrBlank(),
                    btnBackVisibility = resources.getBoolean(R.bool.show_profile_back_button)
                )
                render(state = data)
                binding.avatarTitleTextView.text =
                    m?.avatar
                        ?: getString(R.string.profile_select_your_avatar_description)
                binding.profileNameEditText.addTextChangedListener(nameTextWatcher)
            }

            ProfileEditStep.EDIT_PROFILE -> {
                // Each avatar id is compared as a string with the saved profile's avatarId. For
                // example, ids [3, 7, 9] with avatarId "7" give position 1. No match, or no saved
                // profile, gives -1.
                val currentAvatarId = avatarAdapter.currentList.map { it.id.toString() }
                    .indexOf(viewModel.getSavedProfile()?.avatarId)
                avatarAdapter.selectedPosition = currentAvatarId
                binding.profileNameEditText.error = null
                val m = copy?.edit
                // The delete button shows only when the saved profile's isDefault is exactly false
                // (a null profile hides it) and the view model's current state is still
                // EDIT_PROFILE.
                val data = ProfileUiModel(
                    titleText = m?.header ?: getString(R.string.edit_profile_title),
                    descriptionText = m?.body ?: getString(R.string.edit_profile_description),
                    profileNameText = viewModel.getProfileNameInput(),
                    profileNameVisibility = true,
                    adapterType = null,
                    primaryBtnString = m?.actionButtonText ?: getString(R.string.profile_primary_btn),
                    secondaryBtnString = m?.deleteButtonText
                        ?: getString(R.string.profile_delete_btn),
                    secondaryBtnVisibility = viewModel.getSavedProfile()?.isDefault == false &&
                            viewModel.getCurrentState() == ProfileEditStep.EDIT_PROFILE,
                    btnBackVisibility = resources.getBoolean(R.bool.show_profile_back_button)
                )
                render(state = data)
                binding.profileNameEditText.addTextChangedListener(nameTextWatcher)
            }

            ProfileEditStep.MANAGE_PROFILES -> {
                val m = copy?.manage
                // MANAGE_PROFILES and WHOS_WATCHING both show the profile list. They differ only
                // in this isEditMode flag and in their texts.
                with(profileAdapter) {
                    isEditMode = true
                }
                val data = ProfileUiModel(
                    titleText = m?.header ?: getString(R.string.manage_profile_title),
                    descriptionText = m?.body ?: getString(R.string.manage_profile_description),
                    profileNameVisibility = false,
                    adapterType = ProfileItemType.PROFILE,
                    primaryBtnString = m?.actionButtonText ?: getString(R.string.profile_done_btn)
                )
                render(state = data)
            }

            ProfileEditStep.WHOS_WATCHING -> {
                val m = copy?.select

                with(profileAdapter) {
                    isEditMode = false
                }
                val data = ProfileUiModel(
                    titleText = m?.header ?: getString(R.string.whos_watching_title),
                    descriptionText = m?.body ?: getString(R.string.whos_watching_description),
                    profileNameVisibility = false,
                    adapterType = ProfileItemType.PROFILE,
                    primaryBtnString = m?.actionButtonText
                        ?: getString(R.string.manage_profiles_btn)
                )
                render(state = data)
            }

            ProfileEditStep.DELETE_PROFILE -> {
                val m = copy?.delete

                // When config body text exists, the literal "${name}" placeholder is replaced with
                // the saved profile's name, and a missing name throws IllegalArgumentException.
                // Without body text, the name is formatted into the delete_profile_description
                // resource instead.
                val data = ProfileUiModel(
                    titleText = m?.header
                        ?: ResourceStrings.getString(requireContext(), R.string.delete_profile_title),
                    descriptionText = m?.body?.replace(
                        "\${name}", viewModel.getSavedProfile()?.name
                            ?: throw IllegalArgumentException("Required value was null.")
                    )
                        ?: getString(
                            R.string.delete_profile_description,
                            viewModel.getSavedProfile()?.name
                        ),
                    profileNameVisibility = false,
                    adapterType = null,
                    primaryBtnString = m?.cancelButtonText
                        ?: getString(R.string.profile_cancel_btn),
                    secondaryBtnString = m?.deleteButtonText
                        ?: getString(R.string.profile_delete_btn),
                    secondaryBtnVisibility = true
                )
                render(state = data)
            }

            // Renders nothing. It tells the shared model first and then the fragment's own model
            // that the flow is complete.
            ProfileEditStep.COMPLETED -> {
                sharedViewModel.onProfileFlowFinished()
                viewModel.onboardingJourneyCompleted()
            }
        }
    }

    /**
     * Only the two listed values act. Any other value, including null, leaves the state unchanged.
     * In both cases the step is set before the profile is passed to onProfileClicked.
     */
    fun handleDeeplink(state: String?, profile: Profile) {
        if (state == "deeplink_add_profile") {
            viewModel.setState(ProfileEditStep.ADD_NEW_PROFILE)
            viewModel.onProfileClicked(profile)
        } else if (state == "deeplink_edit_profile") {
            viewModel.setState(ProfileEditStep.EDIT_PROFILE)
            viewModel.onProfileClicked(profile)
        }
    }

    /**
     * Returns whatever onDoneClicked returns. The callback finishes the shared flow, triggers
     * closeEvent and returns true.
     */
    override fun onBackPressed() = viewModel.onDoneClicked(onAddProfileEmpty = {
        sharedViewModel.onProfileFlowFinished()
        viewModel.closeEvent.trigger()
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so profileVMFactory is set before any later
        // step reads viewModel.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root is returned for the fragment manager to attach.
        binding = FragmentProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are applied only on first creation. After recreation they are skipped, and the
        // view model's existing state drives the screen.
        if (savedInstanceState == null) {
            val profileArg = arguments?.getParcelable<Profile>(FIRST_PROFILE)
            if (profileArg != null) {
                val deeplinkState = arguments?.getString(DEEP_LINK_PROFILE_STATE)
                // With a deeplink, the profile is saved and the flow jumps straight to a step.
                // Without one, onScreenCreated starts the normal flow with that profile.
                if (deeplinkState != null) {
                    viewModel.setSavedProfile(profileArg)
                    handleDeeplink(deeplinkState, profileArg)
                } else {
                    viewModel.onScreenCreated(profileArg)
                }
            }
        }

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for a new view.
        viewModel.state.observe(viewLifecycleOwner, ViewStateObserver(this))
        viewModel.profileLoadState.observe(
            viewLifecycleOwner,
            ResourceStateObserver(
                this
            )
        )
        viewModel.selectedProfileId.observe(
            viewLifecycleOwner,
            BrazeUserObserver(this)
        )
        viewModel.profilesLiveData.observe(viewLifecycleOwner) { profileAdapter.submitList(it) }
        // Each config emission redraws the current step, so loaded copy replaces the default
        // strings. Nothing happens while the current state is null.
        viewModel.profileConfigView.observe(viewLifecycleOwner) {
            viewModel.getCurrentState()?.let {
                showStep(it)
            }
        }
        // Only the changed position in the profile list is redrawn.
        viewModel.selectedIndexSubject.observe(viewLifecycleOwner) {
            profileAdapter.notifyItemChanged(it)
        }
        // The retry action does not reload anything. It sets profileLoadState to a SUCCESS
        // resource that carries the saved profile.
        binding.layoutError.setErrorButtonAction {
            viewModel.profileLoadState.setValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    viewModel.getSavedProfile(),
                    null
                )
            )
        }
        binding.profilePrimaryActionBtn.setOnClickListener(ProfileActionClickListener(this))
        binding.profileSecondaryActionBtn.setOnClickListener(ActionClickListener(this, 0))
        binding.backBtn.setOnClickListener(ScreenBackClickListener(this))
        // Replaces any existing input filters with one that caps the name at profile_name_length
        // graphemes.
        binding.profileNameEditText.filters =
            arrayOf(GraphemeLimitFilter(resources.getInteger(R.integer.profile_name_length)))
        (activity as? MainActivity)?.setCastMiniViewVisible(false)
    }

    companion object {
        private const val FIRST_PROFILE = "FIRST_PROFILE"
        private const val DEEP_LINK_PROFILE_STATE = "deeplink_profile_state"

        /**
         * The path is stored as the deeplink state read in onViewCreated. A null path is stored as
         * null, which takes the non-deeplink branch there.
         */
        fun newInstance(
            path: String?,
            profile: Profile
        ) = ProfileFragment().apply {
            arguments = bundleOf(
                FIRST_PROFILE to profile,
                DEEP_LINK_PROFILE_STATE to path
            )
        }
    }
}
