/*
 * Opens a link via Navigator, appending ?userId= with the view model's id only when that id isn't
 * blank.
 */
package app.settings

import navigation.Navigator
import app.profile3.ProfileSelectionViewModel

class OpenInternalUrlFunction(private val owner: ProfileSelectionViewModel) : Function1<String, Unit> {
    override fun invoke(url: String) = Navigator.Companion.navigateToLink(
        owner.navigation,
        if (owner.userId.isNotBlank()) url.plus("?userId=${owner.userId}") else url
    )
}
