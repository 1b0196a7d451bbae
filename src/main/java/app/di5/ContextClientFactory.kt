package app.di5

import android.content.Context
import app.text2.NullChecks
import app.auth4.Auth0Credentials

class ContextClientFactory(
    moduleInstance: Any,
    contextProvider: np.d_2<*>,
    caseIndex: Int,
) : np.b_2<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val contextProvider: tq.a_2<*> = contextProvider

	override fun get(): Any {
		// Case 0 reads the provider as a Context. Any other index reads the same provider as
		// Auth0Credentials and passes only clientId and domain.
		return when (caseIndex) {
            0 -> provideContextClient(
                moduleInstance as PostLayoutRunnable,
                contextProvider.get() as Context,
            )
            else -> {
                val auth0Credentials = contextProvider.get() as Auth0Credentials
                hg.a_2(auth0Credentials.clientId, auth0Credentials.domain)
            }
        }
    }

	companion object {

		@JvmStatic
        fun provideContextClient(module: PostLayoutRunnable, context: Context): hl.b_2 {
            // The shared component is created once, bound to the application context when there is one.
			val component = synchronized(hl.d_2::class.java) {
                // The check and the assignment both sit inside the lock, so concurrent first calls
                // create one component. Later calls reuse it even when given a different context.
                if (hl.d_2.a == null) {
                    val applicationContext = context.applicationContext
                    hl.d_2.a = hl.q_2(a2.a_2(applicationContext ?: context))
                }
                hl.d_2.a
            }
			val client = component.a.zza() as hl.b_2
			NullChecks.nullChecks(client)
			return client
		}
    }
}
