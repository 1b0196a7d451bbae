/*
 * Holds the profile screen's display state as one immutable value: texts plus visibility and
 * enabled flags for the title, name, avatars and buttons, with defaults that show the avatar list
 * and the primary button.
 */
package app.profile3

data class ProfileUiModel(
    val titleText: String? = "",
    val titleVisibility: Boolean = true,
    val descriptionText: String = "",
    val profileNameVisibility: Boolean = true,
    val profileNameText: String? = "",
    val avatarTitleVisibility: Boolean = false,
    val avatarsRecyclerViewVisibility: Boolean = true,
    val adapterType: ProfileItemType? = ProfileItemType.AVATAR,
    val primaryBtnString: String = "",
    val primaryBtnVisibility: Boolean = true,
    val primaryBtnIsEnabled: Boolean = true,
    val secondaryBtnString: String? = null,
    val secondaryBtnVisibility: Boolean = false,
    val btnBackVisibility: Boolean = false,
    val shouldFocusProfile: Boolean = false,
    val isEditViewVisible: Boolean = false
)
