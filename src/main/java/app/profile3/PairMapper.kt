/*
 * Lets ProfilePairCreator serve as an RxJava BiFunction, so combining a profile config with a
 * profile yields both as one Pair.
 */
package app.profile3

import au.com.velsarex.network.model.Profile
import au.com.velsarex.network.model.ProfileConfigApiModel
import io.reactivex.functions.BiFunction as c_2

class PairMapper(private val mapper: ProfilePairCreator) : c_2<ProfileConfigApiModel, Profile, Pair<ProfileConfigApiModel, Profile>> {
    override fun apply(profileConfig: ProfileConfigApiModel, profile: Profile) = mapper(profileConfig, profile)
}
