package app.di

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as BuiltInAdapterFactory
import app.profile.ProfileTypeMapper
import au.com.velsarex.utils.wrapper.JSONObjectMoshiAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Factory as b_2

/**
 * id 0 yields a new ProfileTypeMapper; any other id builds a new Moshi instance on each call.
 */
class MoshiAdapterProvider(@JvmField val module: Any, @JvmField val id: Int) : b_2<Any> {

    override fun get(): Any = when (id) {
        0 -> ProfileTypeMapper()
        else -> {
            val builder = Moshi.Builder()
            val factory = BuiltInAdapterFactory()
            // Factories are tried in the order they are added, so BuiltInAdapterFactory sits ahead
            // of the JSONObject adapter added below.
            builder.add(factory)
            val adapter = JSONObjectMoshiAdapter()
            // Moshi reads the adapter's @ToJson and @FromJson methods; a class with none is
            // rejected.
            builder.add(adapter)
            builder.build()
        }
    }
}
