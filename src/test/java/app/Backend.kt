package app

import android.content.Context
import android.os.Looper
import app.animation.RxSchedulers
import app.api.ConfigService
import app.api.ProfileService
import app.di3.MetadataRepositoryProvider
import app.di4.ApiServiceFactory
import app.di4.AppModule
import app.di4.FourthApiServiceFactory
import app.di4.MoshiConverterFactoryProvider
import app.di4.NetworkSettingsFactory
import app.di4.RetrofitFactory
import app.di4.RxJava2CallAdapterFactoryProvider
import app.di4.ThirdApiServiceFactory
import app.metadata2.MetadataRepository
import app.modules.MetadataModule
import com.squareup.moshi.Moshi
import dagger.internal.InstanceFactory
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** The backend layer as the app's factories build it, over a plain HTTP client. */
class Backend(private val context: Context) {
    private val module = AppModule(context)
    val moshi: Moshi = Moshi.Builder().build()
    private val retrofit = RetrofitFactory(
        module,
        InstanceFactory.create(OkHttpClient()),
        RxJava2CallAdapterFactoryProvider(module),
        MoshiConverterFactoryProvider(module, InstanceFactory.create(moshi))
    )

    val configService: ConfigService get() = FourthApiServiceFactory(module, retrofit).get()
    val profileService: ProfileService get() = ThirdApiServiceFactory(module, retrofit).get()

    fun metadataRepository(): MetadataRepository = MetadataRepositoryProvider(
        MetadataModule(),
        ApiServiceFactory(module, retrofit),
        NetworkSettingsFactory(
            module,
            InstanceFactory.create(context),
            InstanceFactory.create(context.getSharedPreferences("network", Context.MODE_PRIVATE))
        ),
        InstanceFactory.create(RxSchedulers()),
        InstanceFactory.create(context),
        InstanceFactory.create(moshi)
    ).get()

    companion object {
        /** Runs the main looper until the single ends; returns its value or its error. */
        fun <T> await(single: Single<T>): Result<T> {
            val observer = single.test()
            var waits = 0
            while (!observer.await(10, TimeUnit.MILLISECONDS) && waits++ < 1000) {
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idle()
            return if (observer.errorCount() > 0) Result.failure(observer.errors().first())
            else Result.success(observer.values().single())
        }
    }
}
