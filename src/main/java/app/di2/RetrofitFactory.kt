/*
 * Builds the Retrofit instance for the streaming API: an OkHttp client with a logging interceptor,
 * an RxJava2 call adapter on the io scheduler and a lenient Moshi converter. Each get() creates a
 * new client and a new Retrofit, so nothing is shared between calls.
 */
package app.di2

import dagger.internal.Preconditions as ChannelId
import au.com.velsarex.common.utils.CommonModule as Curve25519Field
import dagger.internal.Factory as Provider
import com.squareup.moshi.Moshi as g0_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import rx.RxSchedulers

class RetrofitFactory(val utils: Curve25519Field) : Provider<Retrofit> {
    override fun get(): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing; raising the level prints request details.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(interceptor)
        val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers.io))
                .addConverterFactory(MoshiConverterFactory.create(g0_2.Builder().build()).asLenient())
                .baseUrl("https://api.streaming-service.example")
                .client(clientBuilder.build())
                .build()
        ChannelId.checkNotNull(retrofit)
        return retrofit
    }

}
