/*
 * Opens a channel or category from a tapped favourite, then fetches metadata for follow-up work.
 * It builds a navigation destination from the preference's name, display name and type. It sends
 * that destination to the view model right away. Next it subscribes to the metadata repository.
 * The result goes through the mapper and consumer classes together with the same destination and
 * the view model. The view model holds the subscription so it can be disposed later.
 */
package app.settings

import app.navigation.ContentNavigationDestination
import app.profile3.AnalyticsUrlAppender
import app.profile3.ContentTypeSelector
import app.profile3.FunctionMapper
import app.profile3.SelectionConsumer
import profile.onboarding.ProfilePreferenceUiModel

class ProfilePreferenceClickHandler(
    private val myContext: FavouritesFragment
) : (ProfilePreferenceUiModel) -> Unit {
    override fun invoke(profilePreference: ProfilePreferenceUiModel) {
        val viewModel = myContext.viewModel
        val preferenceType = profilePreference.preferenceType

        // A preference type of 0 is a channel, anything else a category
        val mediaKey = if (preferenceType == 0) {
            "channel"
        } else {
            "category"
        }

        // Only the title and query map carry data; a null name or display name becomes an empty
        // string instead of failing.
        val flowItem = ContentNavigationDestination(
            assetId = "",
            playId = "",
            title = profilePreference.displayName.orEmpty(),
            assetType = mediaKey,
            queryMap = mapOf(
                mediaKey to profilePreference.name.orEmpty()
            ),
            type = if (preferenceType == 0) {
                ContentNavigationDestination.ContentType.CHANNEL
            } else {
                ContentNavigationDestination.ContentType.CATEGORY
            }
        )

        // The destination opens before the metadata fetch, so it opens whatever the fetch does.
        viewModel.contentNavigation.onResult(flowItem)

        // The subscription is added to the view model's disposables, so its lifetime follows the
        // view model and not this short-lived handler.
        val disposable = viewModel.metadataRepository.getMetadata()
            .map(FunctionMapper(ContentTypeSelector(flowItem), 0))
            .subscribe(SelectionConsumer(AnalyticsUrlAppender(flowItem, viewModel)))
        viewModel.disposables2.add(disposable)
    }
}
