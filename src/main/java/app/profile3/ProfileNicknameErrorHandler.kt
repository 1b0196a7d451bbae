package app.profile3

import au.com.velsarex.network.model.Profile

/**
 * Handle the error by resetting the nickname.
 */
class ProfileNicknameErrorHandler(private val nickname: String, private val profile: Profile) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The error itself is ignored. Only the nickname given at construction is restored.
        profile.nickname = nickname
    }
}
