/*
 * Builds an AuthInterceptor from the session manager, a platform identifier read from string
 * resources, and this module's version name and path list. Each get() resolves the Context and
 * session-manager providers and assembles a new interceptor, so a change to either provider's
 * binding shows up on the next call.
 */
package app.di4

import android.content.Context
import app.auth2.AuthSessionManager
import au.com.velsarex.flash.R
import auth.AuthInterceptor
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import headers.AgentHeaders

class AuthInterceptorFactory(
    private val module: AppModule,
    context: DependencyProvider<Context>,
    authProvider: DependencyProvider<AuthSessionManager>
) : Provider<AuthInterceptor> {

    private val context: ProviderRef<Context> = context
    private val authProvider: ProviderRef<AuthSessionManager> = authProvider

    override fun get(): AuthInterceptor {
        val context = context.get()
        val authprovider = authProvider.get()
        val platformIdentifier = context.resources.getString(R.string.request_header_platform_identifier)
        // With an identifier of "android", the user agent is "platform/" + appVersionName + "/" +
        // AgentHeaders.format("agent/android"), and the formatting step decides the final agent
        // text.
        val appVersion = module.appVersionName
        // platform/<version>/ followed by the formatted agent part
        val requestHeaderUserAgeny = listOf(
            "platform/", appVersion, "/", AgentHeaders.format("agent/" + platformIdentifier)
        ).joinToString("")

        // The same platformIdentifier feeds both platform and the user agent, and module.apiPaths
        // is passed unchanged as the six-entry featuresRequireAuth0AccessToken list.
        return AuthInterceptor(
            authProvider = authprovider,
            featuresRequireAuth0AccessToken = module.apiPaths,
            platform = platformIdentifier,
            userAgent = requestHeaderUserAgeny
        )
    }

}
