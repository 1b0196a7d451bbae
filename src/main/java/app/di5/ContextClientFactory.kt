/*
 * Builds either the Play app-update manager or an Auth0 client, chosen by the case number given at
 * construction. Both cases read the single provider, whose value type must match the case.
 */
package app.di5
import app.di5.ApplicationModule as PostLayoutRunnable
import dagger.internal.Provider as d_2
import dagger.internal.Factory as b_2
import javax.inject.Provider as a_2

import android.content.Context
import dagger.internal.Preconditions as NullChecks
import app.auth4.Auth0Credentials
import com.auth0.android.Auth0
import com.google.android.play.core.appupdate.AppUpdateManager
import stubs.playstore.PlayStore

class ContextClientFactory(
    moduleInstance: Any,
    contextProvider: d_2<*>,
    caseIndex: Int,
) : b_2<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val contextProvider: a_2<*> = contextProvider

	override fun get(): Any {
		return when (caseIndex) {
            0 -> provideContextClient(
                moduleInstance as PostLayoutRunnable,
                contextProvider.get() as Context,
            )
            else -> {
                // In this case the provider must supply Auth0Credentials, and only the client id
                // and domain reach the Auth0 client.
                val auth0Credentials = contextProvider.get() as Auth0Credentials
                Auth0(auth0Credentials.clientId, auth0Credentials.domain)
            }
        }
    }

	companion object {

		@JvmStatic
        fun provideContextClient(module: PostLayoutRunnable, context: Context): AppUpdateManager {
            // The Play app-update manager, bound to the application context when there is one.
            val client = PlayStore.create(context.applicationContext ?: context)
			// Dagger's checkNotNull throws NullPointerException if PlayStore.create returns null,
			// so a null manager is never returned.
			NullChecks.checkNotNull(client)
			return client
		}
    }
}
