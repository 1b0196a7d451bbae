/*
 * Builds the app-wide AppComponent from sixteen freshly created modules and injects the App with
 * it. On startup it then registers the Braze lifecycle listener, creates the shared Analytics2
 * instance if none exists, and initialises analyticsManager. Every static accessor below casts
 * BaseApplication.app to App and returns its appComponent. Those accessors therefore work only
 * once that field holds this App.
 */
package au.com.velsarex.mobile

import app.analytics2.AnalyticsManager
import analytics2.Analytics2
import analytics2.Analytics2Settings
import app.config.ContentModule
import au.com.velsarex.common.utils.CommonModule
import analytics.youbora.BaseApplication
import app.di5.ApplicationParams
import com.braze.BrazeActivityLifecycleCallbackListener
import app.di5.PreferencesModule
import app.playback.listener.ConfigProvider
import app.di5.AppComponent
import app.di5.AppComponentImpl
import app.di5.ApplicationModule
import app.config.ConfigCacheModule
import app.di3.AppModule as CoreModule
import app.di4.AppModule as NetworkModule
import app.castmodule.CastModule
import app.config.PlaybackModule
import javax.inject.Inject
import registration.Analytics2Registrar
import app.config.ConfigTimeModule
import app.di5.KeyEventExtKt as UserPreferencesModule
import app.modules.MetadataModule
import app.config.ProfileModule
import app.di5.PlayerModule
import app.config.ProfileStateModule

open class App : BaseApplication<AppComponent>(), ConfigProvider {
    /**
     * Set only by appComponent.inject in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Serves the ConfigProvider contract with the same component object that the static accessors
     * return.
     */
    override fun getConfig(): AppComponent {
        return appComponent
    }

    /**
     * Each call creates new module instances and a new AppComponentImpl, so nothing is shared with
     * any component built earlier.
     */
    override fun createComponent(): AppComponent {
        val coreModule = CoreModule(this)
        val contentModule = ContentModule()
        val networkModule = NetworkModule(applicationContext)
        val preferencesModule = PreferencesModule()
        val applicationModule = ApplicationModule(this)
        val configCacheModule = ConfigCacheModule()
        val trackingModule = ApplicationParams(this)
        val commonModule = CommonModule()
        val profileModule = ProfileModule()
        val castModule = CastModule()
        val playbackModule = PlaybackModule()
        val configTimeModule = ConfigTimeModule()
        val userPreferencesModule = UserPreferencesModule()
        val dataModule = MetadataModule()
        val profileStateModule = ProfileStateModule()
        val playerModule = PlayerModule()
        // The arguments are positional and in a different order from the lines above. Reordering
        // them must follow the AppComponentImpl constructor, or modules of the same type could be
        // passed to the wrong slot.
        return AppComponentImpl(
            applicationModule,
            commonModule,
            networkModule,
            configCacheModule,
            configTimeModule,
            profileModule,
            contentModule,
            coreModule,
            userPreferencesModule,
            preferencesModule,
            playerModule,
            trackingModule,
            castModule,
            dataModule,
            profileStateModule,
            playbackModule
        )
    }

    override fun setupDependencies() {
        // DO NOTHING
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come first so that analyticsManager is assigned before init() is called
        // on it below.
        appComponent.inject(this)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // Create and register the shared Analytics2 instance only once
        synchronized(Analytics2::class.java) {
            // The check runs under the class lock, so concurrent callers cannot both create an
            // instance. The settings are stored in current first, then the instance is published,
            // and only then is it registered.
            if (Analytics2.instance == null) {
                Analytics2Settings.current = Analytics2Settings.load(this)
                val analytics2 = Analytics2.create(this, Analytics2Settings.build(this))
                Analytics2.instance = analytics2
                Analytics2Registrar.register(analytics2, this)
            }
        }
        // Runs on every onCreate, whether Analytics2 was created here or already existed.
        analyticsManager.init()

    }

    class AppComponentAccessor {
        companion object {
            val appComponent: AppComponent
                @JvmName("appComponent") get() = getAppComponent()
            fun get(): AppComponent = getAppComponent()
            fun getAppComponent(): AppComponent {
                return (BaseApplication.app as App).appComponent
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** The one component, built by App.createComponent(); every other spelling reads this. */
        val appComponent: AppComponent
            get() = (BaseApplication.app as App).appComponent
        /**
         * component, appComponent() and component() are plain aliases. Each reads the appComponent
         * property above.
         */
        val component: AppComponent
            get() = appComponent
        fun appComponent(): AppComponent = appComponent
        fun component(): AppComponent = appComponent
    }
}
