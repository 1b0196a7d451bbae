/*
 * When the repository has no current profile, or that profile's id is null, this selects the first
 * profile whose isDefault is true. In every case it then reloads profiles, posts true to
 * completionEvent and switches state to WHOS_WATCHING, in that order.
 */
package app.profile3

import au.com.velsarex.network.model.Profile

internal class DefaultProfileSelector(private val viewModel: ProfileSelectionViewModel3) : () -> Unit {

    override operator fun invoke() {
        val currentProfile: Profile? = viewModel.profileRepository.getCurrentProfile()
        if (currentProfile?.id == null) {

            // No current profile yet: pick the first one flagged as default
            val iterator: Iterator<Profile> = viewModel.getProfiles().iterator()
            var profile: Profile? = null
            // Stops at the first match. A null isDefault counts as false, and if nothing matches
            // no profile is selected.
            while (true) {
                if (iterator.hasNext()) {
                    val next: Profile = iterator.next()
                    if (next.isDefault == true) {
                        profile = next
                        break
                    }
                } else {
                    break
                }
            }

            if (profile != null) {
                viewModel.selectProfile(profile, true)
            }

        }
        viewModel.loadProfiles()
        viewModel.completionEvent.setValue(true)
        viewModel.setState(ProfileState.WHOS_WATCHING)
    }


}
