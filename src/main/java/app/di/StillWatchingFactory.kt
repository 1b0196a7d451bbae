/*
 * Dagger factory with two modes, fixed by which public constructor is used. The module constructor
 * sets kind 0, and get() then builds a LayeredCache for still_watching_config.json with a Moshi
 * adapter for StillWatchingConfigApiModel. The three-provider constructor sets kind 1, and get()
 * then builds a MiveVanPresenter. The primary constructor is private, so kind and slot order come
 * only from these two paths; AppVersionSupplier here aliases app.config.ConfigCacheModule.
 */
package app.di

import android.content.Context
import app.animation.SchedulerProvider
import app.controllers.Callback2
import app.controllers.SettingsProvider
import app.mivevan.MiveVanPresenter
import au.com.velsarex.network.model.StillWatchingConfigApiModel
import cache.LayeredCache
import app.config.ConfigCacheModule as AppVersionSupplier
import com.squareup.moshi.Moshi as g0_2
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import javax.inject.Provider as a_2

class StillWatchingFactory private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Any,
    first: d_2<*>,
    second: d_2<*>,
) : b_2<Any> {
    @JvmField val first: a_2<*> = first

    @JvmField val second: a_2<*> = second

    constructor(
        module: AppVersionSupplier,
        contextProvider: d_2<*>,
        moshiProvider: d_2<*>,
    ) : this(0, module, contextProvider, moshiProvider)

    /**
     * Arguments are reordered on purpose: the scheduler provider goes to source, callback to first
     * and settings to second, matching the casts in the kind 1 branch.
     */
    constructor(
        callbackProvider: d_2<*>,
        settingsProvider: d_2<*>,
        schedulerProvider: d_2<*>,
    ) : this(1, schedulerProvider, callbackProvider, settingsProvider)

    // kind 0 builds the still-watching config cache, kind 1 the key moments presenter
    override fun get(): Any =
        when (kind) {
            0 -> {
                val context = first.get() as Context
                val moshi = second.get() as g0_2
                val adapter = moshi.adapter(StillWatchingConfigApiModel::class.java)
                LayeredCache("still_watching_config.json", context, adapter)
            }
            else -> {
                val callback = first.get() as Callback2
                val settings = second.get() as SettingsProvider
                // source is a provider only in kind 1; in kind 0 it holds the module and get()
                // never reads it.
                val scheduler = (source as a_2<*>).get() as SchedulerProvider
                MiveVanPresenter(callback, settings, scheduler)
            }
        }
}
