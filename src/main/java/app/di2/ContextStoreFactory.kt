/*
 * Creates a new ContextStore on each get() call. It wraps the Context that its provider returns at
 * that call, not one captured at construction.
 */
package app.di2

import android.content.Context
import app.auth.ContextStore
import au.com.velsarex.common.utils.CommonModule as Curve25519Field
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class ContextStoreFactory(
    val utils: Curve25519Field,
    contextProvider: DependencyProvider<Context>
) : Provider<ContextStore> {
    /**
     * Stored as the javax supertype, so no cast is needed.
     */
    val contextProvider: ProviderRef<Context> = contextProvider


    override fun get(): ContextStore {
        val context: Context = contextProvider.get()
        return ContextStore(context)
    }

}
