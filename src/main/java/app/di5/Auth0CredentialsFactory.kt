/*
 * Builds the Auth0Credentials by choosing production or staging string resources from the
 * environment name stored in preferences. The environment is read first and reduced to one flag,
 * and that flag selects every environment-specific resource, so the result never mixes the two
 * sets. Each get call re-reads the preferences and the DRM state.
 */
package app.di5
import app.di5.ApplicationModule as PostLayoutRunnable
import dagger.internal.Provider as d_2
import dagger.internal.Factory as b_2
import javax.inject.Provider as a_2

import android.content.Context
import app.auth4.Auth0Credentials
import app.environment.Environment
import app.environment.StorageHolder
import app.drm.DrmCapabilities
import headers.AgentHeaders as HeaderFormatter
import media.UserInfo
import au.com.velsarex.flash.R

class Auth0CredentialsFactory(
    val module: PostLayoutRunnable,
    contextProvider: d_2<Context>,
    networkSettingsProvider: d_2<StorageHolder>,
) : b_2<Any> {

    val contextProvider: a_2<Context> = contextProvider
    val networkSettingsProvider: a_2<StorageHolder> = networkSettingsProvider

	override fun get(): Any {
		val context = contextProvider.get()
		val networkSettings = networkSettingsProvider.get()
		val production = Environment.PRODUCTION
		// With no current_environment entry the lookup yields null and production is used. A
		// stored name that maps to any other environment makes every value below come from the
		// stg_ resources.
		val environment = networkSettings.preferences.getString("current_environment", null)?.let {
            Environment.fromName(it)
        } ?: production

        val isProd = (environment == production)
        val auth0Domain = if (isProd) R.string.prod_auth0_domain else R.string.stg_auth0_domain
        val auth0Audience = if (isProd) R.string.prod_auth0_audience else R.string.stg_auth0_audience
        val auth0Scheme = if (isProd) R.string.prod_auth0_scheme else R.string.stg_auth0_scheme
        val auth0Realm = if (isProd) R.string.prod_auth0_realm else R.string.stg_auth0_realm
        val tokenServiceUrl = if (isProd) R.string.prod_auth0_token_service_url else R.string.stg_auth0_token_service_url

        return Auth0Credentials(
            context.getString(if (isProd) R.string.prod_auth0_client_id else R.string.stg_auth0_client_id),
            context.getString(auth0Domain),
            context.getString(auth0Audience),
            context.getString(auth0Scheme),
            context.getString(auth0Realm),
            context.getString(R.string.auth0_scope) + " " + (
                if (DrmCapabilities.isL1Supported(false) && DrmCapabilities.hdcpSupported.value) UserInfo.DrmLevel.HIGH else UserInfo.DrmLevel.LOW
            ).toScope(),
            context.getString(R.string.auth0_platform),
            context.getString(tokenServiceUrl),
            String.format(
                "platform/%s/%s",
                "3.1.0",
                HeaderFormatter.format("agent/" + context.getString(R.string.request_header_platform_identifier)),
            ),
        )
    }
}
