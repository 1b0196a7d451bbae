package app.settings

import au.com.velsarex.network.model.Avatar

/**
 * Handles a tap on an avatar: stores it on the profile, marks it as chosen and enables the
 * primary button once a name has been entered too.
 */
class AvatarSelectedLambda(private val owner: ProfileFragment) : Function2<Avatar, Int, Unit> {
    override fun invoke(avatar: Avatar, position: Int) {
        owner.run {
            viewModel.setAvatar(avatar)
            // The avatar is also written to the saved profile as a string id; this is skipped when
            // no profile is saved.
            viewModel.getSavedProfile()?.avatar = avatar.id.toString()
            viewModel.selectedAvatarIndex = position
            // chosenAvatarId receives the list position, not the avatar id.
            avatarAdapter.chosenAvatarId = position
            avatarAdapter.notifyDataSetChanged()
            // Submission needs a non-blank name and a real position; -1 means no avatar.
            if (binding.profileNameEditText.text?.isNotBlank() == true && position != -1) {
                updatePrimaryButton(true)
                viewModel.isEditMode = true
            } else updatePrimaryButton(false)
        }
    }
}
