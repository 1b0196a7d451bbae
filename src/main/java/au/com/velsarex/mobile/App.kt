package au.com.velsarex.mobile

import app.analytics2.AnalyticsManager
import analytics2.Analytics2
import analytics2.Analytics2Settings
import appdi.AppModule
import au.com.velsarex.common.utils.UtilsModule
import analytics.youbora.BaseApplication
import basedi.BaseApplicationModule
import com.braze.BrazeActivityLifecycleCallbackListener
import com.bumptech.glide.manager.GlideManagerModule
import app.playback.listener.ConfigProvider
import app.di5.AppComponent
import app.di5.AppComponentImpl
import di.ApplicationModule
import di.BindingsModule
import di.CoreModule
import di.ProvidersModule
import features.FeatureModule
import javax.inject.Inject
import registration.Analytics2Registrar
import services.ServiceBindingsModule
import services.ServiceClientsModule
import services.ServiceConfigModule
import app.di.ServiceModule
import services.ServiceProvidersModule
import services.ServiceStoresModule

open class App : BaseApplication<AppComponent>(), ConfigProvider {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun getConfig(): AppComponent {
        return appComponent
    }

    override fun createComponent(): AppComponent {
        val coreModule = CoreModule()
        val appModule = AppModule(this)
        val commonAppModule = commondi.AppModule(applicationContext)
        val glideManagerModule = GlideManagerModule()
        val applicationModule = ApplicationModule(this)
        val providersModule = ProvidersModule()
        val baseApplicationModule = BaseApplicationModule(BaseApplication.app)
        val utilsModule = UtilsModule()
        val serviceModule = ServiceModule()
        val serviceBindingsModule = ServiceBindingsModule()
        val serviceProvidersModule = ServiceProvidersModule()
        val serviceClientsModule = ServiceClientsModule()
        val bindingsModule = BindingsModule()
        val featureModule = FeatureModule()
        val serviceStoresModule = ServiceStoresModule()
        val serviceConfigModule = ServiceConfigModule()
        return AppComponentImpl(
            coreModule,
            utilsModule,
            commonAppModule,
            serviceModule,
            serviceBindingsModule,
            serviceProvidersModule,
            serviceClientsModule,
            appModule,
            bindingsModule,
            glideManagerModule,
            providersModule,
            applicationModule,
            baseApplicationModule,
            featureModule,
            serviceStoresModule,
            serviceConfigModule
        )
    }

    /**
     * Nothing runs here; the graph comes from createComponent() and members are injected in
     * onCreate().
     */
    override fun setupDependencies() {
        // DO NOTHING
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before analyticsManager.init() below, since reading the lateinit field before
        // injection throws UninitializedPropertyAccessException.
        appComponent.inject(this)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // Create and register the shared Analytics2 instance only once
        synchronized(Analytics2::class.java) {
            // Checking under the class lock means loading settings, creating the instance and
            // registering it happen at most once per process, even if another caller reaches this
            // block concurrently.
            if (Analytics2.instance == null) {
                Analytics2Settings.current = Analytics2Settings.load(this)
                val analytics2 = Analytics2.create(this, Analytics2Settings.build(this))
                // The instance is published before registration, so Analytics2.instance is already
                // non-null while the registrar runs.
                Analytics2.instance = analytics2
                Analytics2Registrar.register(analytics2, this)
            }
        }
        // Runs on every onCreate, whether or not this call created Analytics2.
        analyticsManager.init()

    }

    class AppComponentAccessor {
        companion object {
            fun getAppComponent(): AppComponent {
                // Throws ClassCastException if the running application is not an App or a subclass
                // of it.
                return (BaseApplication.app as App).appComponent
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
