/*
 * Factory that builds one of three objects depending on kind: 0 gives a ContentRepository from a
 * content service and a metadata provider, 1 gives an AuthRepository from an API client and token
 * storage, and any other value gives a ClosedCaptionsViewModel. Both provider fields are untyped
 * and cast inside each branch, so the providers passed must match kind or get() throws
 * ClassCastException.
 */
package app.di

import app.api.ContentService
import app.auth.AuthRepository
import app.auth.TokenStorage
import app.contentpanel.ContentRepository
import app.controllers.Callback2
import app.controllers.Target
import app.metadata.MetadataProvider
import app.network.ApiClient
import app.player.quality.ClosedCaptionsViewModel
import app.rx.CastSessionController
import np.b_2
import np.d_2
import tq.a_2

class MixedServiceFactory(
    @JvmField val source: Any,
    firstProvider: d_2<*>,
    secondProvider: d_2<*>,
    @JvmField val kind: Int,
) : b_2<Any> {
    @JvmField val firstProvider: a_2<*> = firstProvider

    @JvmField val secondProvider: a_2<*> = secondProvider

    /**
     * Constructor for the captions case: castProvider becomes source and kind is fixed at 2, while
     * target and callback fill the first and second slots.
     */
    constructor(
        targetProvider: d_2<*>,
        callbackProvider: d_2<*>,
        castProvider: d_2<*>,
    ) : this(castProvider, targetProvider, callbackProvider, 2)

    // kind picks which dependency this factory builds
    override fun get(): Any =
        when (kind) {
            0 -> ContentRepository(
                firstProvider.get() as ContentService,
                secondProvider.get() as MetadataProvider,
            )
            1 -> AuthRepository(
                firstProvider.get() as ApiClient,
                secondProvider.get() as TokenStorage,
            )
            else -> {
                val target = firstProvider.get() as Target
                val callback = secondProvider.get() as Callback2
                // Only this branch reads source, and it treats source as a provider; with kind 0
                // or 1, source may hold any value.
                val cast = (source as a_2<*>).get() as CastSessionController
                ClosedCaptionsViewModel(target, callback, cast)
            }
        }
}
