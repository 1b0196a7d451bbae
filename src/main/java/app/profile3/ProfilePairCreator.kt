/*
 * Stateless function object that bundles a profile config and a profile into a Pair, with the
 * config first.
 */
package app.profile3

import au.com.velsarex.network.model.Profile
import au.com.velsarex.network.model.ProfileConfigApiModel

object ProfilePairCreator : (ProfileConfigApiModel, Profile) -> Pair<ProfileConfigApiModel, Profile> {
    override fun invoke(profileConfig: ProfileConfigApiModel, profile: Profile) = Pair(profileConfig, profile)
}
