package app.auth2

class CredentialsRefreshCallback(
    private val authManager: AuthSessionManager,
    private val observer: tp.u_2<og.a_2>,
    private val accountId: String
) : kg.a_2<og.a_2, ig.c_2> {
    override fun a(error: ig.c_2) {
        observer.onError(error)
    }

    override fun onSuccess(credentials: og.a_2) {
        // Refreshed credentials with an empty or null d() keep the accountId given here.
        val newCredentials = og.a_2(
            credentials.c(),
            credentials.a(),
            credentials.f(),
            if (credentials.d().isNullOrEmpty()) accountId else credentials.d(),
            credentials.b(),
            credentials.e()
        )

        // Saved before the observer hears of success.
        authManager.credentialsManager.b(newCredentials)

        observer.onSuccess(newCredentials)
    }
}
