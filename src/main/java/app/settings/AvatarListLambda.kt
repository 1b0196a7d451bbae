package app.settings

import au.com.velsarex.network.model.Avatar

/**
 * Supplies the avatars from the loaded profile config, or an empty list if none is loaded.
 *
 * @param owner Fragment whose view model holds the profile config.
 */
class AvatarListLambda(private val owner: ProfileFragment) : Function0<List<Avatar>> {
    /**
     * Falls back to an empty list when the config is not loaded or has no items.
     */
    override fun invoke(): List<Avatar> = owner
        .viewModel
        .profileConfigView
        .value
        ?.avatars ?: listOf()
}
