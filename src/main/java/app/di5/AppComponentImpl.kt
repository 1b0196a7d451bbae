/*
 * Builds and holds the application's dependency graph and hands parts of it to Android components.
 * The constructor takes the module objects. init then assigns every provider field in dependency
 * order and wraps most of them in DoubleCheck, so each object is made on its first get() and
 * reused after that. Activities, fragments and player screens then call the inject and
 * player-event methods. These copy singletons into their fields and install factories whose
 * create() builds a new view model from the providers' current values. The shared state is those
 * singletons: one Context and preferences file, one session manager and auth interceptor, one
 * OkHttpClient and Retrofit, one metadata repository, one cast manager and one set of navigators,
 * while private helpers and three typealiases keep the long browse, detail and player argument
 * lists in one place.
 */
package app.di5

import analytics.youbora.AnalyticsDefinitionLoader as TrackingConfig
import android.content.Context
import android.content.SharedPreferences
import app.analytics2.AnalyticsManager
import app.animation.RxSchedulers
import app.animation.SchedulerProvider
import app.api.ConfigService
import app.api.MetadataService
import app.api.ProfileService
import app.auth.ContextStore
import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth2.AuthSessionManager as SessionManager
import app.auth4.Auth0Credentials
import app.castmodule.CastModule
import app.config.ConfigCacheModule
import app.config.ConfigTimeModule
import app.config.ContentModule
import app.config.PlaybackModule
import app.config.ProfileModule
import app.config.ProfileStateModule
import app.config2.AnalyticsConfigRepository
import app.config2.AppStorageFactory as LocalConfigSourceFactory
import app.config2.ContentConfigLocalSource as LocalConfigSource
import app.config2.LoginConfigFactory as LoginConfigSourceFactory
import app.config2.LoginConfigRepository as LoginConfigSource
import app.config2.OnboardingConfigFactory as OnboardingConfigSourceFactory
import app.config2.OnboardingConfigSource
import app.config2.ProfileConfigFactory as ProfileConfigSourceFactory
import app.config2.ProfileConfigSource
import app.config2.SplashConfigFactory as SplashConfigSourceFactory
import app.config2.SplashConfigSource
import app.config2.SponsorsConfigFactory as SponsorsConfigSourceFactory
import app.config2.SponsorsConfigSource
import app.config2.StillWatchingConfigFactory as StillWatchingConfigSourceFactory
import app.config2.StillWatchingConfigSource
import app.config2.UserSessionFactory as ConfigRequestFactory
import app.content3.Store
import app.device.DeviceInfo
import app.di.AuthProviderFactory as PlayerSettingsFactory
import app.di.LoginConfigCacheFactory
import app.di.MoshiAdapterProvider
import app.di.LoginConfigTimeProvider
import app.di.OnboardingConfigCacheFactory
import app.di.OnboardingConfigTimeProvider
import app.di.ProfileConfigCacheFactory
import app.di.ProfileConfigTimeProvider
import app.di.ProfileRepositoryFactory
import app.di.SplashConfigCacheFactory
import app.di.SplashConfigTimeProvider
import app.di.SponsorsConfigCacheFactory
import app.di.SponsorsConfigTimeProvider
import app.di.StillWatchingConfigTimeProvider
import app.di.StillWatchingFactory
import app.di5.NavigationServiceFactory2
import app.di5.NavigationViewModelFactory
import app.di2.ApiClientFactory as AuthConfigFactory
import app.di2.ApiServiceFactory as TokenServiceFactory
import app.di2.AuthDependenciesFactory
import app.di2.AuthRepositoryFactory as SessionManagerFactory
import app.di2.ContextStoreFactory as AuthContextFactory
import app.di2.RetrofitFactory as TokenServiceRetrofitFactory
import analytics.youbora.YouboraDataProvider
import app.di3.AppModule as CoreModule
import app.di3.AppSingletonProvider as ModuleValueFactory
import app.di3.ClockProvider as ClockFactory
import app.di3.FirebaseAnalyticsProvider as FirebaseAnalyticsFactory
import app.di3.FirebaseRemoteConfigProvider as RemoteConfigFactory
import app.di3.MetadataRepositoryProvider as MetadataProviderFactory
import app.di4.ApiServiceFactory as MetadataServiceFactory
import app.di4.AppModule as NetworkModule
import app.di4.AuthInterceptorFactory
import app.di4.FourthApiServiceFactory as ConfigServiceFactory
import app.di4.MoshiConverterFactoryProvider as ConverterFactoryProvider
import app.di4.NetworkSettingsFactory as StorageHolderFactory
import app.di4.OfflineMockInterceptorFactory
import app.di4.OkHttpClientFactory
import app.di4.RetrofitFactory
import app.di4.RxJava2CallAdapterFactoryProvider as RxJavaAdapterFactory
import app.di4.ThirdApiServiceFactory as ProfileServiceFactory
import app.di4.TokenAuthenticatorFactory
import app.di5.Auth0CredentialsFactory as EnvironmentFactory
import app.di5.AnalyticsFactory as TripleFactory
import app.di5.ContextClientFactory as ApplicationValueFactory
import app.di5.DeviceInfoFactory as ApplicationContextFactory
import app.di5.NavigationServiceFactory4 as RootNavigationFactory
import app.di5.RootNavigationFactory2 as LaunchPreferencesFactory
import app.di5.SettingsStoreFactory as TrackingConfigFactory
import app.eldalor.ProviderViewModelFactory
import app.image.LoginViewModel
import app.login.LoginFragment
import app.di4.SecondApiServiceFactory as ProfilePreferencesServiceFactory
import app.preferences.CategoryPreferencesFragment
import app.preferences.ChannelPreferencesBaseFragment
import app.preferences.ChannelPreferencesFragment
import app.preferences.ProfilePreferencesFragment
import app.preferences.RemovePreferenceFragment
import app.preferences.SkipPreferencesFragment
import app.preferences.WelcomeFragment
import profile.ProfilePreferencesRepository
import profile.onboarding.OnboardingPreferencesViewModel
import profile.onboarding.OnboardingViewModel
import profile.onboarding.OnboardingViewModel2
import profile.onboarding.PreferencesListViewModel
import profile.onboarding.PreferencesSetupViewModel
import profile.onboarding.ProfilePreferencesHelper
import profile.onboarding.ProfileSelectViewModel
import profile.onboarding.RemovePreferenceViewModel
import app.content3.ContentRepositoryImpl
import app.content3.PanelCache
import app.di.SearchPathExtractor
import app.di.MetadataSelectorJ
import app.di.MetadataSelectorK
import app.di.MetadataSelectorN
import app.browse.DetailPresenter
import app.browse.BrowseViewModel
import app.channeldetail.ChannelDetailActivity
import app.channeldetail.ChannelDetailFragment
import app.channeldetail.rx.ChannelDetailHolder
import app.channeldetail.rx.ChannelDetailViewModel
import app.content.ContentPageViewModelFactory
import app.content.SavedStateViewModelFactory as ContentPageFactory
import app.content.ServiceFactoryProvider as CategoryContentDetailFactory
import app.content.ViewModelDependencies
import app.ui.viewmodel.AppDependencyFactory as ContentScreenFactory
import app.video.viewmodel.ServiceProviderFactory as VideoViewModelFactory
import app.contentpanel.ContentMetadataUseCase
import app.api.ContentPanelService
import app.flash.FlashHudFragment
import app.player.control2.MobilePlayerFragment
import app.player.control2.PlayerViewModel as PlayerControlViewModel
import app.player.control2.PlayerViewModelContract
import app.player.ui.PlayerUiFragment
import app.player3.PlayerFragment
import app.playback.ui.PlaybackFragment as PlayerPlaybackFragment
import player.tray.MultiViewTrayFragment
import ud.MultiPlaybackFragment
import app.playback3.PlaybackSettings
import app.playback3.PlaybackController as PlaybackRepository
import app.playback3.PlaybackRepository as PlayDataSource
import app.playback.ads.AdPlaybackController
import app.playback.rx.PlaybackVMHolder
import app.playback.rx.PlayerStateHolder
import app.api.CdnService
import app.api.FlashPlayService
import app.api.PlayerSessionService
import app.controllers.PlayerBuffer
import app.mivevan.MiveVanPresenter
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import holder.MetadataHolder
import player.error.PlaybackErrorMapper
import app.playback4.PlayerConfig
import app.playback3.RelatedContentRepository
import app.api.ContentCacheService
import app.playback5.PlaybackStatsViewModel
import au.com.velsarex.mobile.player.VideoPlayerActivity
import app.flash.HudExtraInfoFragment
import app.genre.CastFragment
import app.genre.GenreFragmentI
import app.genre.GenreFragmentJ
import app.genre.GenreFragmentK
import app.genre.GenreFragmentL
import app.genre.GenreFragmentN
import app.home2.HomeActivity
import app.home.LandingPageFragment
import app.hud.details.ContentDetailsViewModel
import app.settings.FavouritesFragment
import app.settings.ProfileOnboardingViewModel
import app.ui.categorydetail.CategoryDetailFragment
import app.ui.categorydetail.SharedViewModelFragment
import app.ui.page.ContentDetailFragment
import app.ui.playback.PlaybackFragment
import app.viewmodel.ChannelViewModel
import app.viewmodel.ChannelViewModelFactory
import app.viewmodel.ContentViewModel as GenreContentViewModel
import app.viewmodel.ContentViewModelFactory
import app.viewmodel.EpisodeViewModel
import app.viewmodel.EpisodeViewModelFactory
import app.viewmodel.MovieViewModel
import app.viewmodel.MovieViewModelFactory
import app.viewmodel.PlayerViewModel as GenrePlayerViewModel
import app.viewmodel.PlayerViewModelFactory as GenrePlayerViewModelFactory
import app.viewmodel.SeriesViewModel
import app.viewmodel.SeriesViewModelFactory
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM
import au.com.velsarex.domain.metadata.MetadataModel
import ui.details.ContentDetailViewModel as WatchlistContentDetailViewModel
import app.mediaitems.SearchFragment
import search.SearchViewModel
import search.SearchViewModelFactory
import analytics.youbora.BaseApplication
import app.cast3.CastManager
import app.cast3.CastMessageRelay
import app.cast3.CastSessionRepository
import app.controllers.Target
import app.playback2.PlaybackConfig
import app.playback2.PlaybackProvider as CastManagerFactory
import app.rx.CastSessionController
import analytics.youbora.DeepLinkHandler
import app.di3.PreferencesUtilsProvider
import app.di4.SixthApiServiceFactory as ProfileActionServiceFactory
import app.di5.MainNavigationFactory as TabSelectionFactory
import app.di5.NavigationServiceFactory as HomeNavigationFactory
import app.di5.NavigationServiceFactory3 as OnboardingFlowFactory
import app.di5.RootNavigationContextFactory as ContentCallbacksFactory
import app.di5.RootNavigationFactory as ProfileCallbacksFactory
import app.di5.RootNavigationFactory3 as ProfileSelectionCallbacksFactory
import app.di.MoshiAdapterProvider as ProfileTypeResolverFactory
import app.di.ContentServiceFactoryI as HomeContentRepositoryFactory
import app.di.ContentServiceFactoryJ as ShowContentRepositoryFactory
import app.api.ContentService
import app.content3.ContentRepository
import app.content3.RemoteSource
import app.contentpanel.ContentRepository as ContentRemoteSource
import app.quality.QualityProvider
import app.quality.QualityProviderFactory
import app.navigation2.MainTabNavigator
import app.home.MainViewModel
import app.home.MainViewModelInjector
import app.navigation2.HomeNavigation
import app.onboarding.ContentCallbacks
import app.onboarding.MyProductNavigation
import app.onboarding.OnboardingFlow
import app.onboarding.OnboardingView
import app.onboarding.ProfileCallbacks
import app.onboarding.ProfileSelectionCallbacks
import app.profile.ProfileTypeResolver
import app.profile2.ProfileSelectionViewModel as MainViewModelImpl
import app.profile2.ProfileSelectionViewModelFactory
import app.profile3.ProfileSelectionFactory
import app.profile3.ProfileSelectionViewModel3
import app.profile3.ProfileSelectionViewModel4
import app.profile3.ProfileSettingsViewModel
import app.profile3.ProfileSettingsViewModelFactory
import app.profile3.ProfileSelectionViewModel as AboutViewModel
import app.profile3.RootViewModel
import app.profile3.UrlViewModel
import app.rateus.RateUsViewModel
import app.subscription.PromptPreferences
import app.player2.PlayerViewModel
import app.player2.PlayerViewModelFactory
import au.com.velsarex.common.utils.ContextPreferences
import au.com.velsarex.common.utils.FragmentBackStackChangedVM
import au.com.velsarex.common.utils.FragmentBackStackChangedVMFactory
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.mobile.MainFragment
import app.settings.AboutFragment
import app.settings.AccountSettingsFragment
import app.settings.HelpSupportFragment
import app.settings.MyProductFragment
import app.settings.ProfileFragment
import app.settings.ProfileSettingsFragment
import app.settings.SettingsFragment
import fragments.ViewModelFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import stubs.playstore.PlayStore
import profile.query.ProfileQueryApi
import app.environment.StorageHolder
import app.metadata2.MetadataRepository as MetadataProvider
import app.modules.MetadataModule as DataModule
import app.onboarding.FragmentNavigator as UserPreferences
import app.onboarding.SplashCallbacks as LaunchPreferences
import app.playback3.MultiVideoLayoutManagerProvider
import app.playback3.ConfigRepositoryImpl
import analytics.youbora.AnalyticsEventMapper
import app.player.quality.ClosedCaptionsViewModel
import app.player.quality.PlayerControlsViewModel
import app.player.quality.PlayerUiStateStore
import app.player.quality.QualityController
import app.layoutselector.ViewStateHolder
import app.profile.ProfileRepository
import app.settings2.PlayerSettings
import app.splash.DependencyProvider as SplashViewModelFactory
import app.splash.SplashViewModel
import au.com.velsarex.common.utils.CommonModule
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.SplashActivity
import au.com.velsarex.network.model.LoginConfigApiModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfileConfigApiModel
import au.com.velsarex.network.model.SplashConfigApiModel
import au.com.velsarex.network.model.SponsorsApiModel
import au.com.velsarex.network.model.StillWatchingConfigApiModel
import au.com.velsarex.flash.R
import auth.AuthInterceptor
import auth.TokenAuthenticator
import auth.token.TokenService
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SetFactory
import java.time.Clock
import network.interceptor.CacheHeaderInterceptor
import okhttp3.OkHttpClient
import app.playback.ads.AdServerSource
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The constructor modules feed the factories created in init. Only applicationModule and
 * playerModule stay as properties, and applicationModule is read again after construction by
 * inject(SplashActivity). The component holds no state beyond its provider fields, so its
 * DoubleCheck singletons live exactly as long as this object.
 */
class AppComponentImpl(
    val applicationModule: ApplicationModule,
    commonModule: CommonModule,
    networkModule: NetworkModule,
    configCacheModule: ConfigCacheModule,
    configTimeModule: ConfigTimeModule,
    profileModule: ProfileModule,
    contentModule: ContentModule,
    coreModule: CoreModule,
    userPreferencesModule: KeyEventExtKt,
    preferencesModule: PreferencesModule,
    val playerModule: PlayerModule,
    trackingModule: ApplicationParams,
    castModule: CastModule,
    dataModule: DataModule,
    profileStateModule: ProfileStateModule,
    playbackModule: PlaybackModule
) : AppComponent {

    /**
     * Every provider field is lateinit and assigned once in init. A field passed directly as an
     * argument there is read at that moment, so it must already be assigned above, or Kotlin
     * throws UninitializedPropertyAccessException. A field used inside a Provider lambda is read
     * only when that lambda first runs.
     */
    lateinit var contextProvider: Provider<Context>
    /**
     * Cached. Its lambda opens the preferences file, named by the app's string resources, on the
     * first get() and not during init.
     */
    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>
    /** The watch sessions the player records and the rate-us prompt reads: one store for both. */
    lateinit var promptPreferencesProvider: Provider<PromptPreferences>
    /**
     * Cached storage holder. The environment factory, the offline mock interceptor and the
     * metadata repository all read this same instance.
     */
    lateinit var storageHolderProvider: Provider<StorageHolder>
    /**
     * Passed to the auth dependencies and the session manager cast to Provider<Auth0Credentials>,
     * so what it returns must be an Auth0Credentials for those consumers.
     */
    lateinit var environmentFactory: EnvironmentFactory
    lateinit var applicationValueFactory: ApplicationValueFactory
    lateinit var auth0Provider: Provider<Auth0>
    lateinit var authConfigFactory: AuthConfigFactory
    /**
     * Cached. Its lambda calls authConfigFactory.get() once, so the credentials manager keeps the
     * API client made on its first use.
     */
    lateinit var credentialsManagerProvider: Provider<CredentialsManager>
    lateinit var authContextFactory: AuthContextFactory
    /**
     * The token service does not depend on okHttpClientProvider, so it can be assigned before that
     * client field exists.
     */
    lateinit var tokenServiceProvider: Provider<TokenService>
    lateinit var authDependenciesFactory: AuthDependenciesFactory
    /**
     * Built from the token service and a context store, through authDependenciesFactory and
     * authContextFactory. Both are unscoped, and their values are built when this singleton is
     * first made.
     */
    lateinit var tokenStoreProvider: Provider<TokenServiceCredentialsStore>
    /**
     * One session manager for the process. The interceptor, the authenticator, the player
     * settings, many view models and LoginFragment all read it through this field.
     */
    lateinit var sessionManagerProvider: Provider<SessionManager>
    lateinit var authInterceptorProvider: Provider<AuthInterceptor>
    /**
     * Cached authenticator over the same session manager as the interceptor.
     */
    lateinit var tokenAuthenticatorProvider: Provider<TokenAuthenticator>
    lateinit var offlineMockInterceptorFactory: OfflineMockInterceptorFactory
    lateinit var loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
    lateinit var cacheHeaderInterceptorProvider: Provider<CacheHeaderInterceptor>
    /**
     * The authenticated client. retrofitProvider wraps it, so every service created from that
     * Retrofit sends its calls through this client.
     */
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    /**
     * Read only by the ad server source in the playback view model. It is a default OkHttpClient,
     * so it carries none of the interceptors or the authenticator of okHttpClientProvider.
     */
    lateinit var adServerClientProvider: Provider<OkHttpClient>
    lateinit var callAdapterFactoryProvider: Provider<RxJava2CallAdapterFactory>
    /**
     * Cached Moshi shared by the converter factory, the metadata repository, the local config
     * source and all config caches, so their JSON adapters come from one instance.
     */
    lateinit var moshiProvider: Provider<Moshi>
    lateinit var moshiConverterFactoryProvider: Provider<MoshiConverterFactory>
    /**
     * The single Retrofit. The helpers below call retrofit.create() each time they build a view
     * model. That gives new service objects, all of which use this Retrofit's client, converter
     * and call adapter.
     */
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var metadataServiceProvider: Provider<MetadataService>
    /**
     * Cached RxSchedulers. The config sources, repositories and view models all take their
     * schedulers from this one object.
     */
    lateinit var schedulersProvider: Provider<SchedulerProvider>
    /**
     * Cached metadata repository read by the config sources, the content repositories and most
     * view models. contentRepository maps its getMetadata() stream to each screen's address.
     */
    lateinit var metadataProvider: Provider<MetadataProvider>
    lateinit var profileServiceProvider: Provider<ProfileService>
    lateinit var profileRepositoryProvider: Provider<ProfileRepository>
    /**
     * Cached player settings, read by the login, profile and settings view models and by the
     * player. onStateChanged also casts it to PlayerBuffer, so the object must implement that
     * type.
     */
    lateinit var playerSettingsProvider: Provider<PlayerSettings>
    /**
     * Cached config service used by the six remote config sources and by the analytics config
     * request factory.
     */
    lateinit var configServiceProvider: Provider<ConfigService>
    lateinit var profileConfigTimeProvider: ProfileConfigTimeProvider
    /**
     * An unscoped set. SetFactory.builder(1, 0) takes one individual provider and no collection
     * providers, and each get() builds a new one-element set by calling
     * profileConfigTimeProvider.get() again. The other five time sets below have the same shape.
     */
    lateinit var profileConfigTimeSet: SetFactory<Any>
    lateinit var profileConfigCacheProvider: Provider<Store<ProfileConfigApiModel>>
    /**
     * Cached profile config source, read by the splash factory, ProfileSelectionViewModel3 and
     * ProfileSelectionViewModel4.
     */
    lateinit var profileConfigSourceProvider: Provider<ProfileConfigSource>
    lateinit var sponsorsConfigTimeProvider: SponsorsConfigTimeProvider
    lateinit var sponsorsConfigTimeSet: SetFactory<Any>
    lateinit var sponsorsConfigCacheProvider: Provider<Store<SponsorsApiModel>>
    /**
     * Cached sponsors config source. Besides the splash factory, the player's start card fetches
     * sponsor banners from it.
     */
    lateinit var sponsorsConfigSourceProvider: Provider<SponsorsConfigSource>
    lateinit var applicationContextFactory: ApplicationContextFactory
    /**
     * Cached Clock read by the settings view model, the playback settings and PlaybackVM, so all
     * of them take time from one source.
     */
    lateinit var clockProvider: Provider<Clock>
    lateinit var stillWatchingConfigTimeProvider: StillWatchingConfigTimeProvider
    lateinit var stillWatchingConfigTimeSet: SetFactory<Any>
    lateinit var stillWatchingConfigCacheProvider: Provider<Store<StillWatchingConfigApiModel>>
    /**
     * Cached still-watching config source. Both player paths wrap it, together with the player
     * settings, in a new ConfigRepositoryImpl.
     */
    lateinit var stillWatchingConfigSourceProvider: Provider<StillWatchingConfigSource>
    lateinit var trackingConfigProvider: Provider<TrackingConfig>
    lateinit var analyticsManagerProvider: Provider<AnalyticsManager>
    /**
     * Cached. It is built with the unscoped device-info factory, so it takes device information
     * once, when first made.
     */
    lateinit var firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
    /**
     * Cached remote config read by the multi-view layout manager, the playback settings, the
     * related content repository and the Youbora data provider.
     */
    lateinit var remoteConfigProvider: Provider<FirebaseRemoteConfig>
    lateinit var splashConfigTimeProvider: SplashConfigTimeProvider
    lateinit var splashConfigTimeSet: SetFactory<Any>
    lateinit var splashConfigCacheProvider: Provider<Store<SplashConfigApiModel>>
    lateinit var splashConfigSourceProvider: Provider<SplashConfigSource>
    /**
     * Cached local config source built only from the context and Moshi. Unlike the remote sources,
     * it has no service, time set or cache store.
     */
    lateinit var localConfigSourceProvider: Provider<LocalConfigSource>
    /**
     * Not wrapped in DoubleCheck. Only the splash view-model factory receives it.
     */
    lateinit var appUpdateManagerFactory: ApplicationValueFactory
    /**
     * Not a DoubleCheck, and the component caches nothing its get() returns.
     * playerViewModelContract calls get() for each new player view model.
     */
    lateinit var multiVideoLayoutManagerProvider: MultiVideoLayoutManagerProvider
    /**
     * Holds providers rather than values. Each SplashViewModel it builds reads the current
     * singletons, plus new values from the two unscoped factories it takes.
     */
    lateinit var splashViewModelFactory: SplashViewModelFactory
    lateinit var userPreferencesProvider: Provider<UserPreferences>
    /**
     * Cached splash navigator that wraps the fragment navigator. SplashActivity receives it as
     * launchNavigation.
     */
    lateinit var launchPreferencesProvider: Provider<LaunchPreferences>
    lateinit var loginConfigTimeProvider: LoginConfigTimeProvider
    lateinit var loginConfigTimeSet: SetFactory<Any>
    lateinit var loginConfigCacheProvider: Provider<Store<LoginConfigApiModel>>
    /**
     * Cached login config source. Only LoginViewModel reads it.
     */
    lateinit var loginConfigSourceProvider: Provider<LoginConfigSource>
    lateinit var onboardingConfigTimeProvider: OnboardingConfigTimeProvider
    lateinit var onboardingConfigTimeSet: SetFactory<Any>
    lateinit var onboardingConfigCacheProvider: Provider<Store<OnboardingConfigApiModel>>
    /**
     * Cached onboarding config source, read by the preferences helper, OnboardingViewModel2 and
     * ProfileOnboardingViewModel.
     */
    lateinit var onboardingConfigSourceProvider: Provider<OnboardingConfigSource>
    /**
     * Cached home navigation. The browse and detail helpers pass it where the typealiases expect
     * an OnboardingView, so HomeNavigation must be an OnboardingView.
     */
    lateinit var homeNavigationProvider: Provider<HomeNavigation>
    /**
     * Not cached, so each get() asks NavigationViewModelFactory again for a wrapper over the home
     * navigation. ViewModelFragment's factory takes it as a provider.
     */
    lateinit var mainNavigationProvider: Provider<OnboardingView>
    /**
     * Cached tab selector built over mainNavigationProvider, so it keeps whatever that provider
     * gave on its first get().
     */
    lateinit var tabSelectionProvider: Provider<MainTabNavigator>
    lateinit var onboardingFlowProvider: Provider<OnboardingFlow>
    lateinit var profileCallbacksProvider: Provider<ProfileCallbacks>
    lateinit var profileSelectionCallbacksProvider: Provider<ProfileSelectionCallbacks>
    lateinit var contentCallbacksProvider: Provider<ContentCallbacks>
    /**
     * Not cached, so each get() asks MoshiAdapterProvider for the resolver again. The MainActivity
     * and ProfileFragment view models read it.
     */
    lateinit var profileTypeResolverProvider: Provider<ProfileTypeResolver>
    /**
     * Cached. PreferencesUtilsProvider builds it from the context and the shared preferences.
     */
    lateinit var contextPreferencesProvider: Provider<ContextPreferences>
    /**
     * Cached over the InstanceHolder factory, so every screen receives the same QualityProvider.
     */
    lateinit var qualityProvider: Provider<QualityProvider>
    /**
     * None of the three content repository fields is a DoubleCheck, so each get() goes back to its
     * factory or lambda. All three share the single remote source from
     * contentRemoteSourceProvider.
     */
    lateinit var homeContentRepositoryProvider: Provider<ContentRepository>
    lateinit var showContentRepositoryProvider: Provider<ContentRepository>
    lateinit var searchContentRepositoryProvider: Provider<ContentRepository>
    /**
     * Cached remote source over one content service and the metadata repository. Every repository
     * that contentRepository builds uses it.
     */
    lateinit var contentRemoteSourceProvider: Provider<RemoteSource>
    /**
     * Cached profile query API, built from an inline-cached profile action service, the profile
     * repository and the schedulers.
     */
    lateinit var profileQueryApiProvider: Provider<ProfileQueryApi>
    /**
     * One factory object with no state. Each create() wraps the given SavedStateHandle in a new
     * FragmentBackStackChangedVM.
     */
    lateinit var backStackVMFactory: FragmentBackStackChangedVMFactory
    lateinit var castManagerProvider: Provider<CastManager>
    /**
     * Cached. It is read lazily by the cast manager's provider lambda and by
     * playerViewModelContract.
     */
    lateinit var castSessionControllerProvider: Provider<CastSessionController>
    /**
     * Cached onboarding preferences repository over the profile preferences service, the metadata,
     * the profile repository and the schedulers.
     */
    lateinit var profilePreferencesRepositoryProvider: Provider<ProfilePreferencesRepository>
    /**
     * Cached helper shared by the welcome, skip, remove, summary, channel and category preference
     * screens.
     */
    lateinit var profilePreferencesHelperProvider: Provider<ProfilePreferencesHelper>

    /**
     * The steps run top to bottom, and each assignment may pass fields made above it. Moving an
     * assignment above a field it passes directly makes construction throw.
     */
    init {
        // The context comes first because preferences, storage, auth, caches, analytics and the
        // update client all take contextProvider. It is a singleton, so every consumer shares one
        // Context.
        @Suppress("UNCHECKED_CAST")
        contextProvider = DoubleCheck.provider(ModuleValueFactory(coreModule, 0)) as Provider<Context>
        // A single SharedPreferences instance backs the storage holder, the profile repository,
        // player settings, every config time provider and the analytics definitions. The file is
        // the one PlayerPreferencesProvider names; that factory joins with the player, whose
        // PlayerBuilder its other case reads.
        sharedPreferencesProvider = DoubleCheck.provider(
            Provider { contextProvider.get().let { it.getSharedPreferences(it.getString(R.string.shared_prefs_filename), 0) } }
        )
        promptPreferencesProvider = DoubleCheck.provider(Provider { PromptPreferences(sharedPreferencesProvider.get()) })
        storageHolderProvider = DoubleCheck.provider(StorageHolderFactory(networkModule, contextProvider, sharedPreferencesProvider))
        // This is unscoped, so each get() reads the Auth0 settings again for the environment that
        // the storage holder names.
        environmentFactory = EnvironmentFactory(applicationModule, contextProvider, storageHolderProvider)
        // The Auth0 account is a singleton built from those settings and held by the session
        // manager. The API client factory takes the unscoped value factory, so each client gets
        // its own Auth0 object over the same settings.
        applicationValueFactory = ApplicationValueFactory(commonModule, environmentFactory, 1)
        // The value factory returns a general type, so its DoubleCheck is cast to Provider<Auth0>.
        // The cast is unchecked: the Auth0 type is relied on, not checked, until the session
        // manager uses the value.
        @Suppress("UNCHECKED_CAST")
        auth0Provider = DoubleCheck.provider(applicationValueFactory) as Provider<Auth0>
        // Not cached here, so each get() asks the factory for a client. The credentials manager
        // and the session manager each make their own get() call.
        authConfigFactory = AuthConfigFactory(commonModule, applicationValueFactory)
        // The credentials manager keeps the Auth0 credentials in SharedPreferencesStorage.
        credentialsManagerProvider = DoubleCheck.provider(
            Provider { CredentialsManager(authConfigFactory.get(), SharedPreferencesStorage(contextProvider.get())) }
        )
        // Unscoped context store factory. Only the token store reads it, when that singleton is
        // first built.
        authContextFactory = AuthContextFactory(commonModule, contextProvider)
        // The token service has its own Retrofit (no auth interceptor), since the session manager
        // that the main client's interceptor reads is built from it.
        tokenServiceProvider = DoubleCheck.provider(TokenServiceFactory(commonModule, TokenServiceRetrofitFactory(commonModule)))
        // Unscoped. Its environment provider is cast to Provider<Auth0Credentials>, and only the
        // token store reads it.
        authDependenciesFactory = AuthDependenciesFactory(tokenServiceProvider, environmentFactory as Provider<Auth0Credentials>)
        // The token store is a singleton over the token service and the context store.
        @Suppress("UNCHECKED_CAST")
        tokenStoreProvider =
            DoubleCheck.provider(TripleFactory(commonModule, authDependenciesFactory, authContextFactory, 1)) as Provider<TokenServiceCredentialsStore>
        // The session manager holds the one token store and Auth0 account. Interceptors, view
        // models and LoginFragment all receive this same instance, so login state is shared
        // across screens.
        @Suppress("UNCHECKED_CAST")
        sessionManagerProvider = DoubleCheck.provider(
            SessionManagerFactory(
                commonModule,
                environmentFactory as Provider<Auth0Credentials>,
                auth0Provider,
                credentialsManagerProvider,
                authConfigFactory,
                tokenStoreProvider
            )
        )
        // The same AuthInterceptor instance is given to the OkHttp client and the profile
        // repository. Changes those callers make to it apply to every request that goes through
        // the client.
        authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory(networkModule, contextProvider, sessionManagerProvider))
        // Cached, over the same session manager as the interceptor, so both work from one login
        // state.
        tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory(networkModule, sessionManagerProvider))
        // Unscoped. It reads the storage holder, and the client factory is given it as a provider.
        offlineMockInterceptorFactory = OfflineMockInterceptorFactory(networkModule, contextProvider, storageHolderProvider)
        // Created with the no-argument constructor, so its level is the library default unless the
        // client factory changes it.
        loggingInterceptorProvider = DoubleCheck.provider(Provider { HttpLoggingInterceptor() })
        cacheHeaderInterceptorProvider = DoubleCheck.provider(Provider { CacheHeaderInterceptor() })
        // One shared OkHttpClient carries the auth interceptor, the token
        // authenticator, the offline mock and cache-header interceptors. Every Retrofit service
        // below inherits this interceptor chain and authentication.
        okHttpClientProvider = DoubleCheck.provider(
            OkHttpClientFactory(
                networkModule,
                authInterceptorProvider,
                tokenAuthenticatorProvider,
                offlineMockInterceptorFactory,
                loggingInterceptorProvider,
                cacheHeaderInterceptorProvider
            )
        )
        // Ad tags go to a third-party server, so they get one plain client without the auth.
        adServerClientProvider = DoubleCheck.provider(Provider { OkHttpClient() })
        // Cached RxJava2 call adapter factory, which lets the Retrofit services return Rx types.
        callAdapterFactoryProvider = DoubleCheck.provider(RxJavaAdapterFactory(networkModule))
        // MoshiAdapterProvider is the same class that gives the profile type resolver with a
        // different trailing argument. Its result is therefore cast to Moshi here, and unlike the
        // resolver it is cached.
        @Suppress("UNCHECKED_CAST")
        moshiProvider = DoubleCheck.provider(MoshiAdapterProvider(networkModule, 1)) as Provider<Moshi>
        moshiConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryProvider(networkModule, moshiProvider))
        // The client, call adapter and converter fields must be assigned above, because the
        // factory receives them now. Their values are built on the first get().
        retrofitProvider = DoubleCheck.provider(
            RetrofitFactory(networkModule, okHttpClientProvider, callAdapterFactoryProvider, moshiConverterFactoryProvider)
        )
        metadataServiceProvider = DoubleCheck.provider(MetadataServiceFactory(networkModule, retrofitProvider))
        schedulersProvider = DoubleCheck.provider(Provider<SchedulerProvider> { RxSchedulers() })
        metadataProvider = DoubleCheck.provider(
            MetadataProviderFactory(dataModule, metadataServiceProvider, storageHolderProvider, schedulersProvider, contextProvider, moshiProvider)
        )
        profileServiceProvider = DoubleCheck.provider(ProfileServiceFactory(networkModule, retrofitProvider))
        @Suppress("UNCHECKED_CAST")
        profileRepositoryProvider = DoubleCheck.provider(
            ProfileRepositoryFactory(profileModule, profileServiceProvider, metadataProvider, authInterceptorProvider, sharedPreferencesProvider)
        ) as Provider<ProfileRepository>
        @Suppress("UNCHECKED_CAST")
        playerSettingsProvider = DoubleCheck.provider(
            PlayerSettingsFactory(profileModule, sharedPreferencesProvider, sessionManagerProvider, schedulersProvider, profileRepositoryProvider)
        ) as Provider<PlayerSettings>
        configServiceProvider = DoubleCheck.provider(ConfigServiceFactory(networkModule, retrofitProvider))

        // Each remote config type is wired the same way: a time provider backed by
        // SharedPreferences, wrapped in a one-element set; a Moshi-backed cache store built from
        // the context; and a singleton config source that combines the config service, metadata,
        // that set, the cache and the schedulers. Profile, sponsors, still-watching, splash, login
        // and onboarding all follow this pattern. The time providers take the cache module.
        profileConfigTimeProvider = ProfileConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        profileConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(profileConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        profileConfigCacheProvider =
            DoubleCheck.provider(ProfileConfigCacheFactory(configCacheModule, contextProvider, moshiProvider)) as Provider<Store<ProfileConfigApiModel>>
        @Suppress("UNCHECKED_CAST")
        profileConfigSourceProvider = DoubleCheck.provider(
            ProfileConfigSourceFactory(configServiceProvider, metadataProvider, profileConfigTimeSet, profileConfigCacheProvider, schedulersProvider)
        ) as Provider<ProfileConfigSource>

        sponsorsConfigTimeProvider = SponsorsConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        sponsorsConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(sponsorsConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        sponsorsConfigCacheProvider =
            DoubleCheck.provider(SponsorsConfigCacheFactory(configCacheModule, contextProvider, moshiProvider)) as Provider<Store<SponsorsApiModel>>
        @Suppress("UNCHECKED_CAST")
        sponsorsConfigSourceProvider = DoubleCheck.provider(
            SponsorsConfigSourceFactory(configServiceProvider, metadataProvider, sponsorsConfigTimeSet, sponsorsConfigCacheProvider, schedulersProvider)
        ) as Provider<SponsorsConfigSource>

        // This is unscoped. Each get() reads the device again with the singleton context. The
        // splash view model and Firebase Analytics take it.
        applicationContextFactory = ApplicationContextFactory(applicationModule, contextProvider)
        clockProvider = DoubleCheck.provider(ClockFactory(coreModule))

        stillWatchingConfigTimeProvider = StillWatchingConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        stillWatchingConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(stillWatchingConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        stillWatchingConfigCacheProvider = DoubleCheck.provider(
            StillWatchingFactory(configCacheModule, contextProvider, moshiProvider)
        ) as Provider<Store<StillWatchingConfigApiModel>>
        @Suppress("UNCHECKED_CAST")
        stillWatchingConfigSourceProvider = DoubleCheck.provider(
            StillWatchingConfigSourceFactory(
                configServiceProvider,
                metadataProvider,
                stillWatchingConfigTimeSet,
                stillWatchingConfigCacheProvider,
                schedulersProvider
            )
        ) as Provider<StillWatchingConfigSource>

        // This is a local factory and is used only by the analytics definitions loader, which
        // DoubleCheck makes a singleton. The Adobe analytics manager reads its definitions through
        // it.
        val configRequestFactory = ConfigRequestFactory(metadataProvider, configServiceProvider)
        @Suppress("UNCHECKED_CAST")
        trackingConfigProvider = DoubleCheck.provider(
            TrackingConfigFactory(trackingModule, configRequestFactory as Provider<AnalyticsConfigRepository>, schedulersProvider, sharedPreferencesProvider)
        ) as Provider<TrackingConfig>
        // Analytics manager is a singleton. App and the splash view model receive the same
        // instance.
        @Suppress("UNCHECKED_CAST")
        analyticsManagerProvider =
            DoubleCheck.provider(TripleFactory(trackingModule, schedulersProvider, trackingConfigProvider, 0)) as Provider<AnalyticsManager>
        // Firebase Analytics and Remote Config are resolved once and then reused by the
        // multi-view layout manager.
        firebaseAnalyticsProvider = DoubleCheck.provider(
            FirebaseAnalyticsFactory(coreModule, contextProvider, applicationContextFactory as Provider<DeviceInfo>)
        )
        remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory(coreModule))

        splashConfigTimeProvider = SplashConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        splashConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(splashConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        splashConfigCacheProvider =
            DoubleCheck.provider(SplashConfigCacheFactory(configCacheModule, contextProvider, moshiProvider)) as Provider<Store<SplashConfigApiModel>>
        @Suppress("UNCHECKED_CAST")
        splashConfigSourceProvider = DoubleCheck.provider(
            SplashConfigSourceFactory(configServiceProvider, metadataProvider, splashConfigTimeSet, splashConfigCacheProvider, schedulersProvider)
        ) as Provider<SplashConfigSource>
        @Suppress("UNCHECKED_CAST")
        localConfigSourceProvider = DoubleCheck.provider(LocalConfigSourceFactory(contextProvider, moshiProvider)) as Provider<LocalConfigSource>
        // This is a separate value factory from the Auth0 one. It is built from
        // applicationModule and the context, and gives the Play app-update client.
        appUpdateManagerFactory = ApplicationValueFactory(applicationModule, contextProvider, 0)
        // Built directly with three providers rather than through DoubleCheck. It goes to the
        // splash factory and is read by playerViewModelContract.
        multiVideoLayoutManagerProvider = MultiVideoLayoutManagerProvider(playerSettingsProvider, remoteConfigProvider, firebaseAnalyticsProvider)
        splashViewModelFactory = SplashViewModelFactory(
            sessionManagerProvider,
            profileRepositoryProvider,
            metadataProvider,
            splashConfigSourceProvider,
            profileConfigSourceProvider,
            localConfigSourceProvider,
            sponsorsConfigSourceProvider,
            schedulersProvider,
            analyticsManagerProvider,
            appUpdateManagerFactory,
            applicationContextFactory,
            multiVideoLayoutManagerProvider
        )

        // The fragment navigator is a singleton built from the context. The splash navigator
        // that follows wraps it.
        @Suppress("UNCHECKED_CAST")
        userPreferencesProvider = DoubleCheck.provider(RootNavigationFactory(userPreferencesModule, contextProvider, 0)) as Provider<UserPreferences>
        @Suppress("UNCHECKED_CAST")
        launchPreferencesProvider =
            DoubleCheck.provider(LaunchPreferencesFactory(userPreferencesModule, userPreferencesProvider)) as Provider<LaunchPreferences>

        loginConfigTimeProvider = LoginConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        loginConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(loginConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        loginConfigCacheProvider =
            DoubleCheck.provider(LoginConfigCacheFactory(configCacheModule, contextProvider, moshiProvider)) as Provider<Store<LoginConfigApiModel>>
        @Suppress("UNCHECKED_CAST")
        loginConfigSourceProvider = DoubleCheck.provider(
            LoginConfigSourceFactory(configServiceProvider, metadataProvider, loginConfigTimeSet, loginConfigCacheProvider, schedulersProvider)
        ) as Provider<LoginConfigSource>

        onboardingConfigTimeProvider = OnboardingConfigTimeProvider(configCacheModule, sharedPreferencesProvider)
        onboardingConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(onboardingConfigTimeProvider).build()
        @Suppress("UNCHECKED_CAST")
        onboardingConfigCacheProvider = DoubleCheck.provider(
            OnboardingConfigCacheFactory(configCacheModule, contextProvider, moshiProvider)
        ) as Provider<Store<OnboardingConfigApiModel>>
        @Suppress("UNCHECKED_CAST")
        onboardingConfigSourceProvider = DoubleCheck.provider(
            OnboardingConfigSourceFactory(
                configServiceProvider,
                metadataProvider,
                onboardingConfigTimeSet,
                onboardingConfigCacheProvider,
                schedulersProvider
            )
        ) as Provider<OnboardingConfigSource>

        // The navigators over the one fragment navigator: home (the dock's main navigation),
        // onboarding, profile selection, content and video. Each is a singleton, like the
        // fragment navigator they wrap.
        @Suppress("UNCHECKED_CAST")
        homeNavigationProvider = DoubleCheck.provider(HomeNavigationFactory(userPreferencesModule, userPreferencesProvider, 0)) as Provider<HomeNavigation>
        @Suppress("UNCHECKED_CAST")
        mainNavigationProvider = NavigationViewModelFactory(userPreferencesModule, homeNavigationProvider) as Provider<OnboardingView>
        @Suppress("UNCHECKED_CAST")
        tabSelectionProvider =
            DoubleCheck.provider(TabSelectionFactory(userPreferencesModule, mainNavigationProvider)) as Provider<MainTabNavigator>
        // Cached onboarding flow over the fragment navigator. Deep links, the profile screens and
        // the preferences helper read it.
        @Suppress("UNCHECKED_CAST")
        onboardingFlowProvider = DoubleCheck.provider(OnboardingFlowFactory(userPreferencesModule, userPreferencesProvider, 0)) as Provider<OnboardingFlow>
        // Cached profile callbacks over the fragment navigator, read by the browse, detail and
        // search view models.
        @Suppress("UNCHECKED_CAST")
        profileCallbacksProvider = DoubleCheck.provider(ProfileCallbacksFactory(userPreferencesModule, userPreferencesProvider)) as Provider<ProfileCallbacks>
        // Cached profile selection callbacks, read by MainActivity's view model,
        // ProfileSelectionViewModel4 and LoginFragment's navigator.
        @Suppress("UNCHECKED_CAST")
        profileSelectionCallbacksProvider =
            DoubleCheck.provider(ProfileSelectionCallbacksFactory(userPreferencesModule, userPreferencesProvider)) as Provider<ProfileSelectionCallbacks>
        // Unlike the other navigators, the content callbacks also take the context.
        @Suppress("UNCHECKED_CAST")
        contentCallbacksProvider =
            DoubleCheck.provider(ContentCallbacksFactory(userPreferencesModule, contextProvider, userPreferencesProvider)) as Provider<ContentCallbacks>
        // MoshiAdapterProvider's first case is the profile type mapper.
        @Suppress("UNCHECKED_CAST")
        profileTypeResolverProvider = ProfileTypeResolverFactory(networkModule, 0) as Provider<ProfileTypeResolver>
        // PreferencesUtilsProvider is used twice with different argument lists: here for
        // ContextPreferences, and again below for the profile query API.
        @Suppress("UNCHECKED_CAST")
        contextPreferencesProvider =
            DoubleCheck.provider(PreferencesUtilsProvider(coreModule, contextProvider, sharedPreferencesProvider)) as Provider<ContextPreferences>
        qualityProvider = DoubleCheck.provider(QualityProviderFactory.InstanceHolder.INSTANCE)
        // The home screen's content repository reads the home address from the metadata; its
        // remote source goes through the shared Retrofit's content service.
        @Suppress("UNCHECKED_CAST")
        val contentServiceProvider = DoubleCheck.provider(NavigationServiceFactory2(userPreferencesModule, retrofitProvider, 1)) as Provider<ContentService>
        // The lambda reads contentServiceProvider and metadataProvider on its first get(). The
        // local contentServiceProvider is kept alive only through this closure.
        contentRemoteSourceProvider =
            DoubleCheck.provider(Provider<RemoteSource> { ContentRemoteSource(contentServiceProvider.get(), metadataProvider.get()) })
        // The home factory receives providers, so each repository it builds reads the remote
        // source, metadata, profile repository and schedulers at the moment it is built.
        @Suppress("UNCHECKED_CAST")
        homeContentRepositoryProvider = HomeContentRepositoryFactory(
            contentModule, contentRemoteSourceProvider, metadataProvider, profileRepositoryProvider, schedulersProvider
        ) as Provider<ContentRepository>
        // The screens that read the show address (MetadataSelectorQ) get a new repository from
        // the show factory on each get(), as the home screen's factory builds its own.
        @Suppress("UNCHECKED_CAST")
        showContentRepositoryProvider = ShowContentRepositoryFactory(
            contentModule, contentRemoteSourceProvider, metadataProvider, profileRepositoryProvider, schedulersProvider
        ) as Provider<ContentRepository>
        // The search screen's repository is built the same way over the search address
        // (SearchPathExtractor); no factory in the tree builds it.
        searchContentRepositoryProvider = Provider { contentRepository { SearchPathExtractor(it)?.toString() } }
        // The inner DoubleCheck caches the profile action service, but no field keeps it, so only
        // this profile query API reaches it.
        @Suppress("UNCHECKED_CAST")
        profileQueryApiProvider = DoubleCheck.provider(
            PreferencesUtilsProvider(DoubleCheck.provider(ProfileActionServiceFactory(networkModule, retrofitProvider)), profileRepositoryProvider, schedulersProvider)
        ) as Provider<ProfileQueryApi>
        // The cast manager is a singleton: MainActivity and every screen with a cast button share
        // it, so its session and cast-state listeners are registered once. It shares its cast
        // session controller with the player; nothing in the app provides a subtitle target, so
        // that provider gives null.
        castSessionControllerProvider = DoubleCheck.provider(Provider<CastSessionController> {
            // Built once, on the cached provider's first get(). Its ContentMetadataUseCase gets
            // its own ContentPanelService from retrofit.create().
            CastSessionRepository(
                ContentMetadataUseCase(metadataProvider.get(), retrofitProvider.get().create(ContentPanelService::class.java), schedulersProvider.get()),
                profileRepositoryProvider.get()
            )
        })
        // PlaybackConfig is built now, during init, from applicationModule.application. The cast
        // to BaseApplication<*> is checked, so construction throws ClassCastException if the
        // application is not one.
        @Suppress("UNCHECKED_CAST")
        castManagerProvider = DoubleCheck.provider(
            CastManagerFactory(
                PlaybackConfig(applicationModule.application as BaseApplication<*>),
                DoubleCheck.provider(Provider { CastMessageRelay(contextProvider.get()) }),
                Provider<CastSessionController?> { castSessionControllerProvider.get() },
                Provider<Target?> { null }
            )
        ) as Provider<CastManager>
        // The onboarding screens share one preferences repository and one helper, so the choices
        // made on one screen are seen by the next.
        val profilePreferencesServiceProvider = DoubleCheck.provider(ProfilePreferencesServiceFactory(networkModule, retrofitProvider))
        // Cached. Its lambda builds the repository from a cached preferences service that only
        // this closure holds.
        profilePreferencesRepositoryProvider = DoubleCheck.provider(
            Provider {
                ProfilePreferencesRepository(
                    profilePreferencesServiceProvider.get(), metadataProvider.get(), profileRepositoryProvider.get(), schedulersProvider.get()
                )
            }
        )
        // Reads seven singletons on its first get(): the onboarding config source, the flow, the
        // schedulers, the preferences repository, the metadata, the profile repository and the
        // home navigation.
        profilePreferencesHelperProvider = DoubleCheck.provider(
            Provider {
                ProfilePreferencesHelper(
                    onboardingConfigSourceProvider.get(), onboardingFlowProvider.get(), schedulersProvider.get(),
                    profilePreferencesRepositoryProvider.get(), metadataProvider.get(), profileRepositoryProvider.get(),
                    homeNavigationProvider.get()
                )
            }
        )
        // Every fragment receives this one back-stack factory instance.
        backStackVMFactory = object : FragmentBackStackChangedVMFactory {
            // The view model needs only the handle, so this factory object has no state of its
            // own.
            override fun create(handle: SavedStateHandle) = FragmentBackStackChangedVM(handle)
        }
    }

    /**
     * Each inject method only assigns fields. It is meant to run once per fragment or activity
     * instance, and repeated calls overwrite the fields with the same singletons or new
     * factories.
     */
    override fun inject(activity: SplashActivity) {
        activity.analyticsManager = analyticsManagerProvider.get()
        // splashViewModelFactory is cast unchecked to javax.inject.Provider<SplashViewModel>, so
        // its get() must return a SplashViewModel. Each get() builds a new one.
        @Suppress("UNCHECKED_CAST")
        activity.viewModelFactory = ProviderViewModelFactory(splashViewModelFactory as javax.inject.Provider<SplashViewModel>)
        activity.launchNavigation = launchPreferencesProvider.get()
        // Calls the factory's static method with the current context instead of going through
        // appUpdateManagerFactory.get(). The component keeps no reference to the client this
        // returns.
        activity.appUpdateManager = ApplicationValueFactory.provideContextClient(applicationModule, contextProvider.get())
    }

    override fun inject(app: App) {
        // The same analytics manager singleton is also given to the splash view model.
        app.analyticsManager = analyticsManagerProvider.get()
    }

    override fun inject(activity: MainActivity) {
        activity.analyticsManager = analyticsManagerProvider.get()
        // rootNavigation is the fragment navigator singleton itself, the same object the
        // navigators wrap.
        activity.rootNavigation = userPreferencesProvider.get()
        activity.castManager = castManagerProvider.get()
        // A new DeepLinkHandler on every inject, built over the cached home navigation, profile
        // callbacks, profile repository, onboarding flow and content callbacks.
        activity.deepLinkHelper = DeepLinkHandler(
            homeNavigationProvider.get(), profileCallbacksProvider.get(), profileRepositoryProvider.get(), onboardingFlowProvider.get(),
            contentCallbacksProvider.get()
        )
        // Each create() reads thirteen providers at that moment. All but
        // profileTypeResolverProvider are cached, so the view model shares those objects with the
        // rest of the app.
        activity.mainViewModelFactory = object : ProfileSelectionViewModelFactory {
            override fun create(handle: SavedStateHandle) = MainViewModelImpl(
                handle, sessionManagerProvider.get(), authInterceptorProvider.get(), profileSelectionCallbacksProvider.get(),
                metadataProvider.get(), playerSettingsProvider.get(), profileRepositoryProvider.get(), analyticsManagerProvider.get(),
                homeNavigationProvider.get(), contentCallbacksProvider.get(), schedulersProvider.get(), onboardingFlowProvider.get(),
                contextPreferencesProvider.get(), profileTypeResolverProvider.get()
            )
        }
        // Each get() builds a new RateUsViewModel over the cached prompt preferences, metadata,
        // session manager, analytics and schedulers.
        activity.rateUsViewModelFactory = ProviderViewModelFactory(javax.inject.Provider {
            RateUsViewModel(
                promptPreferencesProvider.get(), metadataProvider.get(), sessionManagerProvider.get(),
                analyticsManagerProvider.get(), schedulersProvider.get()
            )
        })
        // The review manager is created on every inject and is not held by the component.
        activity.inAppReviewManager = PlayStore.reviews(contextProvider.get())
    }

    override fun inject(fragment: MainFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        // mainNavigation is the home navigation singleton, the same object that MainViewModel
        // receives.
        fragment.mainNavigation = homeNavigationProvider.get()
        // The tab selector passed to MainViewModel is the cached one, which holds the main
        // navigation wrapper from its first get().
        fragment.viewModelFactory = object : MainViewModelInjector {
            override fun create(handle: SavedStateHandle) =
                MainViewModel(handle, homeNavigationProvider.get(), analyticsManagerProvider.get(), tabSelectionProvider.get())
        }
    }

    override fun inject(fragment: ViewModelFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        // PlayerViewModelFactory takes providers. metadataProvider is cast unchecked to the
        // app.metadata.MetadataProvider provider it expects, and the whole factory is cast to a
        // javax.inject.Provider of app.player2.PlayerViewModel.
        @Suppress("UNCHECKED_CAST")
        fragment.viewModelFactory = ProviderViewModelFactory(
            PlayerViewModelFactory(
                homeContentRepositoryProvider, qualityProvider, metadataProvider as Provider<app.metadata.MetadataProvider>,
                profileQueryApiProvider, profileCallbacksProvider, contentCallbacksProvider,
                mainNavigationProvider, analyticsManagerProvider
            ) as javax.inject.Provider<PlayerViewModel>
        )
    }

    override fun inject(fragment: SearchFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        // Each create() takes a new search repository, because searchContentRepositoryProvider is
        // an uncached lambda. That lambda runs contentRepository over SearchPathExtractor's
        // result, converted with toString().
        fragment.viewModelFactory = object : SearchViewModelFactory {
            override fun create(handle: SavedStateHandle) = SearchViewModel(
                searchContentRepositoryProvider.get(), handle, qualityProvider.get(), metadataProvider.get(), schedulersProvider.get(),
                profileCallbacksProvider.get(), contentCallbacksProvider.get(), analyticsManagerProvider.get(), profileQueryApiProvider.get()
            )
        }
    }

    override fun inject(fragment: ProfileFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        // create() casts the fragment navigator singleton to MyProductNavigation. The cast is
        // checked, so it throws ClassCastException if that object lacks the type.
        fragment.profileVMFactory = object : ProfileSelectionFactory {
            override fun create(handle: SavedStateHandle) = ProfileSelectionViewModel3(
                profileRepositoryProvider.get(), playerSettingsProvider.get(), profileConfigSourceProvider.get(),
                sessionManagerProvider.get(), schedulersProvider.get(), handle, analyticsManagerProvider.get(),
                homeNavigationProvider.get(), userPreferencesProvider.get() as MyProductNavigation, onboardingFlowProvider.get(),
                profileTypeResolverProvider.get()
            )
        }
    }

    /** MyProductFragment and ProfileSettingsFragment share this view model. */
    private fun profileSelectionViewModel4() = ProfileSelectionViewModel4(
        sessionManagerProvider.get(), profileSelectionCallbacksProvider.get(), userPreferencesProvider.get() as MyProductNavigation,
        profileRepositoryProvider.get(), profileConfigSourceProvider.get(), playerSettingsProvider.get(), schedulersProvider.get(),
        onboardingFlowProvider.get()
    )

    /**
     * Each get() calls profileSelectionViewModel4(), so MyProductFragment and
     * ProfileSettingsFragment receive separate view model objects built from the same providers.
     */
    override fun inject(fragment: MyProductFragment) {
        fragment.myProductVMFactory = ProviderViewModelFactory(javax.inject.Provider { profileSelectionViewModel4() })
    }

    override fun inject(fragment: ProfileSettingsFragment) {
        fragment.flashVMFactory = ProviderViewModelFactory(javax.inject.Provider { profileSelectionViewModel4() })
    }

    override fun inject(fragment: SettingsFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.settingsVMFactory = object : ProfileSettingsViewModelFactory {
            override fun create(handle: SavedStateHandle) = ProfileSettingsViewModel(
                playerSettingsProvider.get(), qualityProvider.get(), userPreferencesProvider.get(), handle,
                schedulersProvider.get(), analyticsManagerProvider.get(), clockProvider.get()
            )
        }
    }

    override fun inject(fragment: AboutFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.aboutVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            AboutViewModel(userPreferencesProvider.get(), playerSettingsProvider.get(), analyticsManagerProvider.get())
        })
    }

    override fun inject(fragment: HelpSupportFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.helpSupportVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            // applicationContextFactory is unscoped, so each UrlViewModel receives its own
            // DeviceInfo. The checked cast throws ClassCastException if the factory's value is not
            // a DeviceInfo.
            UrlViewModel(userPreferencesProvider.get(), playerSettingsProvider.get(), analyticsManagerProvider.get(), applicationContextFactory.get() as DeviceInfo)
        })
    }

    override fun inject(fragment: AccountSettingsFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.accountVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            RootViewModel(userPreferencesProvider.get(), analyticsManagerProvider.get())
        })
    }

    override fun inject(fragment: WelcomeFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.welcomeScreenVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            OnboardingPreferencesViewModel(profilePreferencesHelperProvider.get(), analyticsManagerProvider.get())
        })
    }

    override fun inject(fragment: SkipPreferencesFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.skipPreferencesVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            ProfileSelectViewModel(profilePreferencesHelperProvider.get(), analyticsManagerProvider.get())
        })
    }

    /** OnboardingNavigator sets the screen's preference and callbacks when it shows it; only the factory is injected. */
    override fun inject(fragment: RemovePreferenceFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.removePreferenceVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            // RemovePreferenceViewModel takes only the helper and the repository, with no
            // analytics manager, unlike the other onboarding screens.
            RemovePreferenceViewModel(profilePreferencesHelperProvider.get(), profilePreferencesRepositoryProvider.get())
        })
    }

    override fun inject(fragment: ProfilePreferencesFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.preferencesSummaryVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            // OnboardingViewModel2 reads the shared repository, metadata, onboarding config
            // source, helper and analytics. The same repository and config source also back
            // FavouritesFragment's view model.
            OnboardingViewModel2(
                profilePreferencesRepositoryProvider.get(), metadataProvider.get(), onboardingConfigSourceProvider.get(),
                profilePreferencesHelperProvider.get(), analyticsManagerProvider.get()
            )
        })
    }

    /** The channel and category screens' shared list view model. */
    private fun injectPreferencesList(fragment: ChannelPreferencesBaseFragment) {
        // Assigns the fields the channel and category screens inherit from
        // ChannelPreferencesBaseFragment. Each subclass inject then sets its own second factory.
        fragment.backStackVMFactory = backStackVMFactory
        // PreferencesListViewModel needs only the analytics manager.
        fragment.viewModelFactory = ProviderViewModelFactory(javax.inject.Provider { PreferencesListViewModel(analyticsManagerProvider.get()) })
    }

    override fun inject(fragment: ChannelPreferencesFragment) {
        // Runs first, so the base fields are set before the channel screen's own factory.
        injectPreferencesList(fragment)
        fragment.channelPreferencesVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            OnboardingViewModel(profilePreferencesHelperProvider.get(), analyticsManagerProvider.get())
        })
    }

    override fun inject(fragment: CategoryPreferencesFragment) {
        injectPreferencesList(fragment)
        fragment.categoryPreferencesVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            PreferencesSetupViewModel(profilePreferencesHelperProvider.get(), analyticsManagerProvider.get())
        })
    }

    override fun inject(fragment: LoginFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        // The navigator is the profile selection callbacks singleton, which MainActivity's view
        // model also reads.
        fragment.navigator = profileSelectionCallbacksProvider.get()
        // The same session manager the interceptors and the other screens use, so a sign-in here
        // is seen everywhere.
        fragment.authService = sessionManagerProvider.get()
        // LoginViewModel gets a new DeviceInfo from the unscoped factory, plus the login config
        // source, which no other screen reads.
        fragment.loginVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            LoginViewModel(
                applicationContextFactory.get() as DeviceInfo, sessionManagerProvider.get(), playerSettingsProvider.get(),
                profileRepositoryProvider.get(), loginConfigSourceProvider.get(), userPreferencesProvider.get(),
                analyticsManagerProvider.get(), schedulersProvider.get()
            )
        })
    }

    /**
     * A content repository over the content address that [address] reads from the metadata, with
     * its own panel cache, like the home screen's (ContentServiceFactoryI).
     */
    private fun contentRepository(address: (MetadataModel) -> String?): ContentRepository = ContentRepositoryImpl(
        contentRemoteSourceProvider.get(), profileRepositoryProvider.get(), PanelCache(), schedulersProvider.get(),
        metadataProvider.get().getMetadata().map { address(it) ?: "" }
    )

    /** The view model that the genre screens and the cast screen share (BrowseViewModel's nine arguments). */
    private fun <T> browseArguments(handle: SavedStateHandle, address: (MetadataModel) -> String?, create: BrowseArguments<T>): T =
        browseArguments(handle, contentRepository(address), create)

    /**
     * Overload for a repository the caller has already built; the address overload builds one with
     * contentRepository and then comes here. It fills create's nine parameters, in BrowseArguments
     * order, from the cached providers.
     */
    private fun <T> browseArguments(handle: SavedStateHandle, repository: ContentRepository, create: BrowseArguments<T>): T =
        create(
            handle, analyticsManagerProvider.get(), repository, profileCallbacksProvider.get(),
            homeNavigationProvider.get(), contentCallbacksProvider.get(), metadataProvider.get(), qualityProvider.get(),
            profileQueryApiProvider.get()
        )

    /** The detail screens' view models take the same eight arguments (DetailViewModel's). */
    private fun <T> detailArguments(address: (MetadataModel) -> String?, create: DetailArguments<T>): T =
        detailArguments(contentRepository(address), create)

    /**
     * A detail screen's view model through its factory (AppDependencyFactory, ServiceFactoryProvider,
     * ServiceProviderFactory), which takes the eight providers in the view model's order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> detailFactory(repository: Provider<ContentRepository>, factory: DetailFactory) = ProviderViewModelFactory(
        factory(
            repository, qualityProvider, metadataProvider, profileQueryApiProvider, profileCallbacksProvider,
            contentCallbacksProvider, homeNavigationProvider, analyticsManagerProvider
        ) as javax.inject.Provider<T>
    )

    /**
     * Fills the eight DetailArguments parameters from the cached providers, with the given
     * repository first. The address overload builds that repository with contentRepository.
     */
    private fun <T> detailArguments(repository: ContentRepository, create: DetailArguments<T>): T =
        create(
            repository, qualityProvider.get(), metadataProvider.get(), profileQueryApiProvider.get(),
            profileCallbacksProvider.get(), contentCallbacksProvider.get(), homeNavigationProvider.get(), analyticsManagerProvider.get()
        )

    /**
     * Every landing page (the dock's tabs, Shows, Kids, Movies) is a tagged screen with a cast
     * button: it gets the back-stack factory and the cast manager its top bar sets the button up with.
     */
    private fun landingPage(fragment: LandingPageFragment) {
        // landingPage sets only these two fields. Its callers set their own view-model factory
        // after it.
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
    }

    // Genre screens: each asks its section's landing page (Shows: the show address, Movies: the
    // collection address, Kids: the kids address) for the genre and subgenre its destination gives.
    override fun inject(fragment: GenreFragmentI) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : ChannelViewModelFactory {
            // The address lambda reads kidsContentUrl from each metadata value. contentRepository
            // turns a null address into an empty string and builds a new repository on every
            // create().
            override fun create(handle: SavedStateHandle) = browseArguments(handle, { it.config.kidsContentUrl }, ::ChannelViewModel)
        }
    }

    override fun inject(fragment: GenreFragmentJ) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : ContentViewModelFactory {
            // Same kids address as GenreFragmentI, with ContentViewModel as the constructor.
            override fun create(handle: SavedStateHandle) = browseArguments(handle, { it.config.kidsContentUrl }, ::GenreContentViewModel)
        }
    }

    override fun inject(fragment: GenreFragmentK) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : EpisodeViewModelFactory {
            // showContentRepositoryProvider.get() runs inside create(), so each view model gets a
            // repository from the show factory at that moment.
            override fun create(handle: SavedStateHandle) = browseArguments(handle, showContentRepositoryProvider.get(), ::EpisodeViewModel)
        }
    }

    override fun inject(fragment: GenreFragmentL) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : MovieViewModelFactory {
            // MetadataSelectorK is passed where an address lambda goes, so it must be a
            // (MetadataModel) -> String? value. GenreFragmentN and HomeActivity use the same
            // selector.
            override fun create(handle: SavedStateHandle) = browseArguments(handle, MetadataSelectorK, ::MovieViewModel)
        }
    }

    override fun inject(fragment: GenreFragmentN) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : GenrePlayerViewModelFactory {
            override fun create(handle: SavedStateHandle) = browseArguments(handle, MetadataSelectorK, ::GenrePlayerViewModel)
        }
    }

    override fun inject(fragment: CastFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : SeriesViewModelFactory {
            // Same show repository source as GenreFragmentK, with SeriesViewModel as the
            // constructor.
            override fun create(handle: SavedStateHandle) = browseArguments(handle, showContentRepositoryProvider.get(), ::SeriesViewModel)
        }
    }

    override fun inject(fragment: ContentDetailFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : DetailPresenter {
            // The page address is the landing names' address and the click-through's type
            // (".../names/show?show=<id>"), as BrowseViewModel asks for it.
            override fun create(handle: SavedStateHandle) = browseArguments(handle, { it.config.landingNamesUrl }, ::BrowseViewModel)
        }
    }

    override fun inject(fragment: CategoryDetailFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        // ContentPageFactory gets a lambda provider, so each get() it makes builds a new
        // repository over MetadataSelectorJ's address. The other five providers are the cached
        // ones.
        fragment.viewModelFactory = ContentPageFactory(
            ViewModelDependencies(
                Provider { contentRepository(MetadataSelectorJ) }, profileQueryApiProvider, profileCallbacksProvider,
                contentCallbacksProvider, homeNavigationProvider, analyticsManagerProvider
            )
        )
    }

    override fun inject(fragment: ChannelDetailFragment) {
        fragment.backStackVMFactory = backStackVMFactory
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = object : ChannelDetailHolder {
            // create() does not pass the handle on. ChannelDetailVM takes a new repository over
            // channelContentUrl and four cached providers.
            override fun create(handle: SavedStateHandle) = ChannelDetailVM(
                contentRepository { it.config.channelContentUrl }, profileQueryApiProvider.get(), profileCallbacksProvider.get(),
                contentCallbacksProvider.get(), analyticsManagerProvider.get()
            )
        }
    }

    /**
     * landingPage sets the back-stack factory and the cast manager. The view-model factory then
     * builds each view model through detailArguments over channelsContentUrl.
     */
    override fun inject(activity: ChannelDetailActivity) {
        landingPage(activity)
        activity.viewModelFactory = ProviderViewModelFactory(javax.inject.Provider {
            detailArguments({ it.config.channelsContentUrl }, ::ChannelDetailViewModel)
        })
    }

    /** The Movies tab (HomeNavigator's "Movies") reads the collection address, as the Movies genres do. */
    override fun injectsHome(activity: HomeActivity) {
        landingPage(activity)
        // detailFactory gets a lambda provider, so ContentScreenFactory can obtain a new
        // collection-address repository on each get().
        activity.viewModelFactory = detailFactory({ contentRepository(MetadataSelectorK) }, ::ContentScreenFactory)
    }

    override fun inject(fragment: SharedViewModelFragment) {
        landingPage(fragment)
        // Same pattern with CategoryContentDetailFactory over categoriesContentUrl.
        // PlayerUiFragment reuses that factory class with the kids address.
        fragment.viewModelFactory = detailFactory({ contentRepository { it.config.categoriesContentUrl } }, ::CategoryContentDetailFactory)
    }

    override fun inject(fragment: PlaybackFragment) {
        landingPage(fragment)
        fragment.viewModelFactory = ProviderViewModelFactory(javax.inject.Provider {
            // MetadataSelectorN picks the address, and each get() builds a new repository and a
            // new WatchlistContentDetailViewModel over it.
            detailArguments(MetadataSelectorN, ::WatchlistContentDetailViewModel)
        })
    }

    override fun inject(fragment: FavouritesFragment) {
        // Reads the same onboarding preferences repository and config source singletons as the
        // onboarding screens.
        fragment.favouritesVMFactory = ProviderViewModelFactory(javax.inject.Provider {
            ProfileOnboardingViewModel(
                profilePreferencesRepositoryProvider.get(), metadataProvider.get(), onboardingConfigSourceProvider.get(),
                profileCallbacksProvider.get(), onboardingFlowProvider.get(), analyticsManagerProvider.get()
            )
        })
    }

    override fun inject(fragment: HudExtraInfoFragment) {
        fragment.viewModelFactory = ProviderViewModelFactory(javax.inject.Provider {
            // Each view model gets a new ContentMetadataUseCase and ContentPanelService.
            // metadataProvider.get() is passed twice, and both times it gives the same cached
            // object.
            ContentDetailsViewModel(
                ContentMetadataUseCase(metadataProvider.get(), retrofitProvider.get().create(ContentPanelService::class.java), schedulersProvider.get()),
                profileRepositoryProvider.get(), profileQueryApiProvider.get(), qualityProvider.get(), metadataProvider.get()
            )
        })
    }

    /** The HUD holds no injected fields of its own; its child screens inject theirs. */
    override fun inject(fragment: FlashHudFragment) = Unit

    /** The player settings as the player's plug-ins: pipeline, buffer, target and identity. */
    private fun playbackSettings() = PlaybackSettings(
        sessionManagerProvider.get(), playerSettingsProvider.get(), qualityProvider.get(),
        applicationContextFactory.get() as DeviceInfo, clockProvider.get(), remoteConfigProvider.get()
    )

    /**
     * The player's related videos (the tray's categories and their videos) and up next (the next
     * video and its countdown), read through the content services of the shared Retrofit.
     */
    private fun relatedContentRepository(): RelatedContentRepository {
        // retrofit.create() is called twice on the one Retrofit, for the content and content-cache
        // services. A new repository is built on every call of this helper.
        val retrofit = retrofitProvider.get()
        return RelatedContentRepository(
            metadataProvider.get(), profileRepositoryProvider.get(), qualityProvider.get(), retrofit.create(ContentService::class.java),
            retrofit.create(ContentCacheService::class.java), schedulersProvider.get(), remoteConfigProvider.get()
        )
    }

    /** The device capabilities when the player settings are the only plug-in the app supplies. */
    private fun settingsCapabilities(playbackSettings: PlaybackSettings) =
        PlayerConfig(playbackSettings, playbackSettings, playbackSettings, null, playbackSettings, null, null, null, null, null, null, null, null, null)

    override fun inject(activity: VideoPlayerActivity) {
        activity.castManager = castManagerProvider.get()
        activity.viewModelFactory = ProviderViewModelFactory(javax.inject.Provider {
            // One PlaybackSettings instance goes into settingsCapabilities and is also the last
            // argument, so the capabilities and the view model share it.
            val playbackSettings = playbackSettings()
            PlaybackStatsViewModel(
                playerSettingsProvider.get(), qualityProvider.get(), sessionManagerProvider.get(), schedulersProvider.get(),
                analyticsManagerProvider.get(), settingsCapabilities(playbackSettings),
                profileRepositoryProvider.get(), promptPreferencesProvider.get(), firebaseAnalyticsProvider.get(),
                playbackSettings
            )
        })
    }

    /** The Shows tab (app.player3.PlayerFragment) reads the show address. */
    override fun inject(fragment: PlayerFragment) {
        landingPage(fragment)
        // The show factory itself is passed as the repository provider, so VideoViewModelFactory
        // reaches it through get().
        fragment.viewModelFactory = detailFactory(showContentRepositoryProvider, ::VideoViewModelFactory)
    }

    /** The Kids tab (PlayerUiFragment) reads the kids address. */
    override fun inject(fragment: PlayerUiFragment) {
        landingPage(fragment)
        // Unlike PlayerFragment, the repository comes from a lambda over kidsContentUrl, built
        // anew on each get().
        fragment.viewModelFactory = detailFactory({ contentRepository { it.config.kidsContentUrl } }, ::CategoryContentDetailFactory)
    }

    // The player's own screens.

    /**
     * PlaybackVM over the play API (PlaybackController, the app.controllers.Session) with the
     * device capabilities that the player settings give, as inject(VideoPlayerActivity) builds
     * them, with the still-watching config (as the player's idle timer records the viewer's last
     * interaction). The player info is the Youbora data (YouboraDataProvider); the key moments are the loaded play answer's and its ad breaks the ad server's at its ad tag; the start card is the sponsors config's banner; the DRM token source is not supplied,
     * so those capabilities are off. Each create() builds a new repository.
     */
    override fun onStateChanged(st: PlayerPlaybackFragment) {
        // playerViewModelContract() returns a new object expression on each call, so each of these
        // fields gets its own contract.
        st.videoPlayerVMFactory = playerViewModelContract()
        st.qualityProvider = qualityProvider.get()
        st.viewModelFactory = object : PlaybackVMHolder {
            override fun create(handle: SavedStateHandle): PlaybackVM {
                // DeviceInfo is unscoped, so one value is taken here and passed to the play data
                // source, the repository and the Youbora provider, which all see that one value.
                val deviceInfo = applicationContextFactory.get() as DeviceInfo
                // One Retrofit reference for the four services created below.
                val retrofit = retrofitProvider.get()
                // A new PlaybackRepository on each create(). It is also given to
                // PlaybackErrorMapper, so the error mapper and the view model read the same
                // repository.
                val playbackRepository = PlaybackRepository(
                    contextProvider.get(), profileRepositoryProvider.get(),
                    PlayDataSource(retrofit.create(CdnService::class.java), deviceInfo, playerSettingsProvider.get(), retrofit.create(FlashPlayService::class.java)),
                    deviceInfo, metadataProvider.get(), sessionManagerProvider.get(),
                    ContentMetadataUseCase(metadataProvider.get(), retrofit.create(ContentPanelService::class.java), schedulersProvider.get()),
                    retrofit.create(PlayerSessionService::class.java)
                )
                // Capabilities with only the player settings plugged in, in the first, second,
                // third and fifth slots, as for VideoPlayerActivity. The same object goes to
                // PlaybackVM and to PlayerStateHolder.
                val deviceCapabilities = settingsCapabilities(playbackSettings())
                // One MetadataHolder is passed both to PlaybackVM and to PlayerStateHolder, so
                // they share its analytics mapper.
                val metadataHolder = MetadataHolder(AnalyticsEventMapper(analyticsManagerProvider.get(), playerSettingsProvider.get()))
                // The key moments of the video the view model has loaded, read on the main thread
                // after its play answer is set.
                var playbackVm: PlaybackVM? = null
                // The start card: a VOD video's sponsor banner from the sponsors config, shown for its minimum time.
                val sponsors = sponsorsConfigSourceProvider.get()
                // createSession fetches the sponsors config and picks the banner for the given
                // video with SponsorBannerMapper. It then keeps that banner's time in milliseconds
                // and its image URL in a PlayerBtybModel.
                val startCard = object : app.controllers.SessionFactory {
                    override fun createSession(videoId: app.browse.model.VideoId): io.reactivex.Single<app.browse.model.TimedItem> =
                        sponsors.fetch().map(app.playback3.SponsorBannerMapper(videoId)).map { app.playback3.PlayerBtybModel(it.timeInMs, it.imageUrl) }
                }
                // fromCallable defers reading playbackVm until subscription, and
                // subscribeOn(mainThread) runs that read on the main thread. With no view model
                // yet, or no loaded playback, it gives an empty list.
                val moments = object : app.controllers.SettingsProvider {
                    override val settings: io.reactivex.Observable<List<app.browse.model.AlveVioModel>>
                        get() = io.reactivex.Observable.fromCallable { playbackVm?.currentPlayback?.videoInfo?.moments.orEmpty() }
                            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                }
                // also { } stores the new view model in playbackVm after the constructor returns.
                // The moments and ad-tag lambdas see null until then, so the ad tag is null while
                // nothing is loaded; both read the current playback only when invoked.
                return PlaybackVM(
                    handle, schedulersProvider.get(), playbackRepository, null,
                    YouboraDataProvider(playerSettingsProvider.get(), profileRepositoryProvider.get(), deviceInfo, remoteConfigProvider.get()),
                    playerSettingsProvider.get() as PlayerBuffer, startCard,
                    deviceCapabilities, PlaybackErrorMapper(playbackRepository, null, null), metadataHolder,
                    PlayerStateHolder(schedulersProvider.get(), deviceCapabilities, metadataHolder, relatedContentRepository(),
                        ConfigRepositoryImpl(stillWatchingConfigSourceProvider.get(), playerSettingsProvider.get())),
                    MiveVanPresenter(null, moments, schedulersProvider.get()),
                    AdPlaybackController(AdServerSource(adServerClientProvider.get()) { playbackVm?.currentPlayback?.videoInfo?.adTag }, schedulersProvider.get()),
                    clockProvider.get()
                ).also { playbackVm = it }
            }
        }
    }

    /**
     * Each call makes a new contract. The view models it creates share only the cached singletons.
     */
    override fun onPlayerEvent(playerFragment: MobilePlayerFragment) {
        playerFragment.viewModelFactory = playerViewModelContract()
    }

    override fun onTrackChanged(trayFragment: MultiViewTrayFragment) {
        trayFragment.schedulers = schedulersProvider.get()
        // The tray's contract builds player view models the same way as those of
        // MobilePlayerFragment and MultiPlaybackFragment.
        trayFragment.viewModelContract = playerViewModelContract()
    }

    override fun onAdEvent(multiPlaybackFragment: MultiPlaybackFragment) {
        multiPlaybackFragment.viewModelFactory = playerViewModelContract()
    }

    /**
     * The player settings back the pipeline, buffer, target and identity, as for VideoPlayerActivity;
     * the still-watching config is the channel and the multi-view layout manager the task queue. The
     * tray, captions and analytics holder share one analytics callback, and the player shares the
     * cast manager's session controller.
     */
    private fun playerViewModelContract() = object : PlayerViewModelContract {
        override fun create(handle: SavedStateHandle): PlayerControlViewModel {
            // A new PlaybackSettings per view model. It fills four PlayerConfig slots and also
            // goes to the controls, captions, UI state and quality objects.
            val playbackSettings = playbackSettings()
            // One ConfigRepositoryImpl goes both into PlayerConfig and directly to the view model.
            val stillWatching = ConfigRepositoryImpl(stillWatchingConfigSourceProvider.get(), playerSettingsProvider.get())
            // The layout manager from multiVideoLayoutManagerProvider is shared by PlayerConfig,
            // the view model and ViewStateHolder.
            val multiView = multiVideoLayoutManagerProvider.get()
            // The cached controller that the cast manager also reads. It goes into PlayerConfig,
            // the view model and the captions view model.
            val castSession = castSessionControllerProvider.get()
            // A new related-content repository, shared by PlayerConfig and the controls view
            // model.
            val related = relatedContentRepository()
            // Fourteen slots. The settings fill the first, second, third and fifth, related
            // content the fourth, the layout manager the seventh, still-watching the tenth and the
            // cast controller the twelfth; the rest are null.
            val capabilities = PlayerConfig(
                playbackSettings, playbackSettings, playbackSettings, related, playbackSettings, null, multiView, null, null, stillWatching,
                null, castSession, null, null
            )
            // One AnalyticsEventMapper is shared by the MetadataHolder and by the controls,
            // captions and quality objects.
            val analytics = AnalyticsEventMapper(analyticsManagerProvider.get(), playerSettingsProvider.get())
            // PlaybackErrorMapper gets no repository here, unlike in the playback fragment's view
            // model.
            return PlayerControlViewModel(
                handle, schedulersProvider.get(), capabilities, PlaybackErrorMapper(null, null, null), MetadataHolder(analytics),
                castSession, stillWatching, multiView,
                PlayerControlsViewModel(
                    capabilities, analytics, related, playbackSettings,
                    ClosedCaptionsViewModel(playbackSettings, analytics, castSession), PlayerUiStateStore(playbackSettings),
                    QualityController(playbackSettings, analytics)
                ),
                ViewStateHolder(multiView)
            )
        }
    }
}

/**
 * The parameter order of the browse view-model constructors. ::ChannelViewModel and the others
 * passed to browseArguments must take exactly these nine parameters in this order.
 */
private typealias BrowseArguments<T> = (
    SavedStateHandle, AnalyticsManager, ContentRepository, ProfileCallbacks, OnboardingView, ContentCallbacks, MetadataProvider,
    QualityProvider, ProfileQueryApi
) -> T

/**
 * The constructor shape of the eight-provider factories. ::ContentScreenFactory,
 * ::CategoryContentDetailFactory and ::VideoViewModelFactory are passed as this function type, and
 * detailFactory casts the result to a javax.inject.Provider.
 */
private typealias DetailFactory = (
    javax.inject.Provider<*>, javax.inject.Provider<*>, javax.inject.Provider<*>, javax.inject.Provider<*>, javax.inject.Provider<*>,
    javax.inject.Provider<*>, javax.inject.Provider<*>, javax.inject.Provider<*>
) -> dagger.internal.Factory<*>

/**
 * The parameter order of the detail view-model constructors. The repository comes first and the
 * analytics manager last, matching what detailArguments passes.
 */
private typealias DetailArguments<T> = (
    ContentRepository, QualityProvider, MetadataProvider, ProfileQueryApi, ProfileCallbacks, ContentCallbacks, OnboardingView, AnalyticsManager
) -> T
