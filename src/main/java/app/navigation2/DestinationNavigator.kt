/*
 * Turns a chosen ContentNavigationDestination into a fragment and shows it as a sheet through the
 * root navigator. The destination travels as a parcelable argument, under a key that depends on
 * the family of screen, so each receiving fragment must read the key used here. Types with no
 * matching screen are logged and produce nothing. onCancel clears the whole back stack instead of
 * showing anything.
 */
package app.navigation2

import android.os.Bundle
import app.channeldetail.ChannelDetailFragment
import app.genre.CastFragment
import app.genre.KidsGenreFragment
import app.genre.KidsSubgenreFragment
import app.genre.MoviesGenreFragment
import app.genre.MoviesSubgenreFragment
import app.genre.ShowsGenreFragment
import app.navigation.ContentNavigationDestination
import app.navigation.ContentNavigationDestination.ContentType
import app.onboarding.FragmentNavigator
import app.onboarding.ProfileCallbacks
import app.ui.categorydetail.CategoryDetailFragment
import app.ui.page.ContentDetailFragment
import logging.Logger2

class DestinationNavigator(
    private val rootNavigation: FragmentNavigator
) : ProfileCallbacks {

    override fun onCancel() {
        rootNavigation.clearBackStack()
    }

    override fun onResult(destination: ContentNavigationDestination) {
        // The when yields either a fragment or null. Null from any branch means the call ends
        // without showing a screen.
        val fragment = when (destination.type) {
            // Channel and category detail screens read the destination under
            // "arg_initial_destination".
            ContentType.CHANNEL -> ChannelDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "arg_initial_destination",
                        destination
                    )
                }
            }
            ContentType.CATEGORY -> CategoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "arg_initial_destination",
                        destination
                    )
                }
            }
            // hasSubgenre chooses between the subgenre-level screen and the genre-level screen.
            // For example, SHOWS_GENRE with hasSubgenre true gives CastFragment. Both branches
            // share the apply below, so either screen gets the destination under
            // "key_destination".
            ContentType.SHOWS_GENRE -> {
                if (destination.hasSubgenre) {
                    CastFragment.DEFAULT_INDEX
                    CastFragment()
                } else {
                    ShowsGenreFragment.defaultCode
                    ShowsGenreFragment()
                }.apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "key_destination",
                            destination
                        )
                    }
                }
            }
            // Movies and kids genres follow the same pattern as shows: the subgenre screen or the
            // genre screen, with the destination under "key_destination".
            ContentType.MOVIES_GENRE -> {
                if (destination.hasSubgenre) {
                    MoviesSubgenreFragment.defaultCode
                    MoviesSubgenreFragment()
                } else {
                    MoviesGenreFragment.defaultCode
                    MoviesGenreFragment()
                }.apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "key_destination",
                            destination
                        )
                    }
                }
            }
            ContentType.KIDS_GENRE -> {
                if (destination.hasSubgenre) {
                    KidsSubgenreFragment.defaultCode
                    KidsSubgenreFragment()
                } else {
                    KidsGenreFragment.defaultCode
                    KidsGenreFragment()
                }.apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "key_destination",
                            destination
                        )
                    }
                }
            }
            // Asset-like types all open ContentDetailFragment, which reads the destination under
            // "destination".
            ContentType.ASSET, ContentType.SHOW, ContentType.SHOWS_ASSET, ContentType.MOVIES_ASSET,
            ContentType.FLASH_POINT, ContentType.COLLECTION, ContentType.TOPIC
            -> {
                // A detail screen opens only for a destination with content and no subgenre. For
                // example, a SHOW with hasContent false takes this branch and shows nothing,
                // although the log mentions only subgenres.
                if (destination.hasSubgenre || !destination.hasContent) {
                    Logger2.debug("Type: ${destination.type} with subgenre is not yet supported")
                    null
                } else {
                    ContentDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "destination",
                                destination
                            )
                        }
                    }
                }
            }
            else -> {
                // Any ContentType not listed above ends here.
                Logger2.debug("Type: ${destination.type} not yet supported")
                null
            }
        }
        // The bound reference passes only a non-null fragment to showSheet.
        fragment?.let(rootNavigation::showSheet)
    }


}
