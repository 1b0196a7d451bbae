/*
 * Config source narrowed to the profile model, ProfileConfigApiModel.
 */
package app.config2

import au.com.velsarex.network.model.ProfileConfigApiModel

interface ProfileConfigSource : ConfigSource<ProfileConfigApiModel>
