package app.di5

import android.content.Context
import android.content.SharedPreferences
import app.analytics2.AnalyticsManager
import app.api.BookmarkService
import app.api.CdnService
import app.api.ConfigService
import app.api.ContentCacheService
import app.api.ContentPanelService
import app.api.ContentService
import app.api.FavouritesService
import app.api.FlashPlayService
import app.api.MetadataService
import app.api.PlaybackService
import app.api.ProfileService
import app.di2.ApiClientFactory as AuthConfigFactory
import app.di2.ContextStoreFactory as AuthContextFactory
import app.auth.AuthKeyFactory
import app.auth.AuthStoreFactory
import app.di2.AuthRepositoryFactory as SessionManagerFactory
import app.authclient.AuthClient
import profile.query.ProfileQueryApi as BookmarkRepository
import app.browse.BrowseViewModelFactory
import app.browseui.BrowseFragment
import app.browseui.BrowseHostFragment
import network.interceptor.CacheHeaderInterceptor
import app.cast.CastContextHolder
import app.cast3.CastManager
import app.castmodule.CastContextFactory
import app.castmodule.CastManagerFactory
import app.castmodule.CastModule
import app.channels.ChannelListViewModelFactory
import app.channels.ChannelListViewModelFactoryImpl
import app.channels.ChannelsViewModelFactory
import app.channelsui.ChannelListFragment
import app.channelsui.ChannelsFragment
import app.collections.CarouselViewModelFactory
import app.collections.CarouselViewModelFactoryImpl
import app.collections.CollectionViewModelFactory
import app.collections.CollectionViewModelFactoryImpl
import app.collections.GalleryViewModelFactory
import app.collections.GalleryViewModelFactoryImpl
import app.collections.GridViewModelFactory
import app.collections.GridViewModelFactoryImpl
import app.collections.RailViewModelFactory
import app.collections.RailViewModelFactoryImpl
import app.collections.ShelfViewModelFactory
import app.collections.ShelfViewModelFactoryImpl
import app.collectionsui.CarouselFragment
import app.collectionsui.CollectionFragment
import app.collectionsui.GalleryFragment
import app.collectionsui.GridFragment
import app.collectionsui.RailFragment
import app.collectionsui.ShelfFragment
import app.config.CarouselRepositoryFactory
import app.config.ChannelListRepositoryFactory
import app.config.ChannelsRepositoryFactory
import app.config.CollectionRepositoryFactory
import app.config.ConfigCacheModule
import app.config.ConfigTimeModule
import app.config.ContentModule
import app.config.EpisodeListRepositoryFactory
import app.config.EpisodesRepositoryFactory
import app.config.EventsRepositoryFactory
import app.config.GalleryRepositoryFactory
import app.config.GridRepositoryFactory
import app.config.HighlightsRepositoryFactory
import app.config.LeaguesRepositoryFactory
import app.di.LoginConfigCacheFactory
import app.di.LoginConfigTimeProvider
import app.di.MoshiAdapterProvider as ModuleInstanceFactory
import app.config.MoviesRepositoryFactory
import app.di.OnboardingConfigCacheFactory
import app.di.OnboardingConfigTimeProvider
import app.config.PlaybackModule
import app.di.ServiceProvider as PlaybackRepositoryFactory
import app.di.AuthProviderFactory as PlayerSettingsFactory
import app.di.ProfileConfigCacheFactory
import app.di.ProfileConfigTimeProvider
import app.config.ProfileModule
import app.di.ProfileRepositoryFactory
import app.config.ProfileStateModule
import app.config.RailRepositoryFactory
import app.config.SeriesRepositoryFactory
import app.di.MixedServiceFactory as SharedModuleFactory
import app.config.ShelfRepositoryFactory
import app.config.ShowsRepositoryFactory
import app.di.SplashConfigCacheFactory
import app.di.SplashConfigTimeProvider
import app.di.SponsorsConfigCacheFactory
import app.di.SponsorsConfigTimeProvider
import app.di.StillWatchingFactory as StillWatchingConfigCacheFactory
import app.di.StillWatchingConfigTimeProvider
import app.config.TeamsRepositoryFactory
import app.config2.UserSessionFactory as ConfigRequestFactory
import app.config2.ContentConfigLocalSource as LocalConfigSource
import app.config2.AppStorageFactory as LocalConfigSourceFactory
import app.config2.LoginConfigSource
import app.config2.LoginConfigFactory as LoginConfigSourceFactory
import app.config2.OnboardingConfigSource
import app.config2.OnboardingConfigFactory as OnboardingConfigSourceFactory
import app.config2.ProfileConfigSource
import app.config2.ProfileConfigFactory as ProfileConfigSourceFactory
import app.config2.SplashConfigSource
import app.config2.SplashConfigFactory as SplashConfigSourceFactory
import app.config2.SponsorsConfigSource
import app.config2.SponsorsConfigFactory as SponsorsConfigSourceFactory
import app.config2.StillWatchingConfigSource
import app.config2.StillWatchingConfigFactory as StillWatchingConfigSourceFactory
import app.contentpanel.ContentPanelRepositoryFactory
import app.di3.ClockProvider as ClockFactory
import app.di3.AppModule as CoreModule
import app.di3.PreferencesUtilsProvider as CoreTripleFactory
import app.di3.FirebaseAnalyticsProvider as FirebaseAnalyticsFactory
import app.di3.MetadataRepositoryProvider as MetadataProviderFactory
import app.di3.PlayerPreferencesProvider as ModuleDependentFactory
import app.di3.StorageProvider as ModuleOptionFactory
import app.di3.AppSingletonProvider as ModuleValueFactory
import app.di3.FirebaseRemoteConfigProvider as RemoteConfigFactory
import app.metadata.MetadataProvider
import app.modules.MetadataModule as DataModule
import app.episodes.EpisodeListViewModelFactory
import app.episodes.EpisodeListViewModelFactoryImpl
import app.episodes.EpisodesViewModelFactory
import app.episodesui.EpisodeListFragment
import app.episodesui.EpisodesFragment
import app.events.EventsViewModelFactory
import app.eventsui.EventsFragment
import app.favourites.FavouritesRepository
import app.favourites.FavouritesRepositoryFactory
import app.highlights.HighlightsViewModelFactory
import app.highlights.HighlightsViewModelFactoryImpl
import app.highlightsui.HighlightsFragment
import app.home.HomeViewModelFactory
import app.home.HomeViewModelFactoryImpl
import auth.AuthInterceptor
import auth.TokenAuthenticator
import app.leagues.LeaguesViewModelFactory
import app.leaguesui.LeaguesFragment
import app.login.LoginViewModelFactory
import app.login.LoginFragment
import app.main.MainViewModelFactory
import app.main.MainViewModelFactoryImpl
import app.movies.MoviesViewModelFactory
import app.movies.MoviesViewModelFactoryImpl
import app.moviesui.MoviesFragment
import app.navigation2.HomeNavigation as Navigator
import app.di4.AuthInterceptorFactory
import app.network.BookmarkServiceFactory
import app.network.CacheHeaderInterceptorFactory
import app.network.CdnServiceFactory
import app.di4.FourthApiServiceFactory as ConfigServiceFactory
import app.di4.MoshiConverterFactoryProvider as ConverterFactoryProvider
import app.network.FavouritesServiceFactory
import app.network.LoggingInterceptorFactory
import app.di4.ApiServiceFactory as MetadataServiceFactory
import app.di4.AppModule as NetworkModule
import app.di4.OfflineMockInterceptorFactory
import app.di4.OkHttpClientFactory
import app.di4.ThirdApiServiceFactory as ProfileServiceFactory
import app.di4.RetrofitFactory
import app.di4.RxJava2CallAdapterFactoryProvider as RxJavaAdapterFactory
import app.network.SchedulerProviderFactory
import app.di4.NetworkSettingsFactory as StorageHolderFactory
import app.di4.TokenAuthenticatorFactory
import app.onboarding.OnboardingCompletionViewModelFactory
import app.onboarding.OnboardingFavouritesViewModelFactory
import app.onboarding.OnboardingInteractorFactory
import app.onboarding.OnboardingIntroViewModelFactory
import app.onboarding.OnboardingPreferencesViewModelFactory
import app.onboarding.OnboardingProgressViewModelFactory
import app.onboarding.OnboardingSelectionViewModelFactory
import app.onboarding.OnboardingSummaryViewModelFactory
import app.onboardingui.OnboardingCompletionFragment
import app.onboardingui.OnboardingFavouritesFragment
import app.onboardingui.OnboardingIntroFragment
import app.onboardingui.OnboardingPreferencesFragment
import app.onboardingui.OnboardingSelectionFragment
import app.onboardingui.OnboardingSummaryFragment
import app.playback.PlaybackAnalyticsFactory
import app.playback.PlaybackRepository
import app.playback.PlaybackRequestFactory
import app.playback.PlaybackSessionFactory
import app.playback.PlaybackSourceFactory
import app.di.StillWatchingFactory
import app.playback4.PlayerBuilder as PlayerConfig
import app.playerads.AdsStateFactory
import app.playerbase.BasePlayerFragment
import app.playercontrols.ControlsFactory
import app.playercontrols.ControlsViewModelFactory
import app.player.providers.AdTierProvider as PlayerAdsFactory
import app.player.providers.AudioProvider as PlayerAudioFactory
import app.playerdomain.PlayerCastFactory
import app.playerdomain.PlayerControlsFactory
import app.playerdomain.PlayerErrorsFactory
import app.playerdomain.PlayerEventsFactory
import app.playerdomain.PlayerFeaturesFactory
import app.player.providers.PlayerInfoProvider as PlayerInfoFactory
import app.playerdomain.PlayerLiveFactory
import app.player.providers.MiveVanProvider as PlayerMarkersFactory
import app.playerdomain.PlayerOverlayFactory
import app.playerdomain.PlayerProgressFactory
import app.playerdomain.PlayerQualityFactory
import app.player.providers.PlayerStateProvider as PlayerStateFactory
import app.player.providers.CaptionsProvider as PlayerSubtitlesFactory
import app.playerdomain.PlayerTracksFactory
import app.playerdomain.PlayerViewFactory
import app.playerdomain.PlayerVolumeFactory
import app.playerhud.HudStateFactory
import app.playerhud.HudViewModelFactory
import app.playerhud.HudViewModelFactoryImpl
import app.playeroverlay.OverlayFactory
import app.playeroverlayui.PlayerOverlayFragment
import app.playersession.AnalyticsSessionFactory
import app.playersession.PlaybackEventFactory
import app.playersession.SessionTracker
import app.playerstate.PlayerStateHolderFactory
import app.playerui.PlayerFragment
import app.viewmodel.PlayerViewModelFactory
import app.playerui.PlayerViewModelFactoryImpl
import app.playerview.HudFragment
import app.profile.ProfileRepository
import app.profile.ProfileState
import app.profileselect.ProfileAvatarViewModelFactory
import app.profileselect.ProfileEditViewModelFactory
import app.profileselect.ProfileListViewModelFactory
import app.profileselect.ProfileListViewModelFactoryImpl
import app.profileselect.ProfileNameViewModelFactory
import app.profileselect.ProfileSelectViewModelFactory
import app.profileselect.ProfileSelectViewModelFactoryImpl
import app.profileselect.ProfileViewModelFactory
import app.settings.FavouritesFragment
import app.profileui.FavouritesViewModelFactory
import app.profileui.ProfileAvatarFragment
import app.profileui.ProfileEditFragment
import app.settings.ProfileFragment
import app.profileui.ProfileListFragment
import app.profileui.ProfileNameFragment
import app.profileui.ProfileOverviewFragment
import app.profileui.ProfileSelectFragment
import app.quality.QualityProvider
import app.quality.QualityProviderFactory
import app.rating.RatingStore
import app.rating.RatingViewModelFactory
import app.animation.SchedulerProvider
import app.viewmodel.SeriesViewModelFactory
import app.seriesui.SeriesFragment
import app.auth2.AuthSessionManager as SessionManager
import app.session.SessionStoreFactory
import app.settings2.PlayerSettings
import app.shows.ShowsViewModelFactory
import app.showsui.ShowsFragment
import app.splash.DependencyProvider as SplashViewModelFactory
import app.environment.StorageHolder
import app.contentpanel.ContentRepository as ContentFetcher
import app.content3.ContentRepository
import app.content3.Store
import app.teams.TeamsViewModelFactory
import app.teamsui.TeamsFragment
import app.token.TokenStore
import app.store.SettingsStore as TrackingConfig
import app.onboarding.ProfileCallbacks as AccountPreferences
import app.onboarding.NavigationCallbacks as ContentPreferences
import app.onboarding.ProfileSelectionCallbacks as DevicePreferences
import app.onboarding.OnboardingFlow as HistoryPreferences
import app.userprefs.HomePreferences
import app.onboarding.SplashCallbacks as LaunchPreferences
import app.onboarding.ContentCallbacks as PlaybackPreferences
import app.onboarding.OnboardingView as RoutePreferences
import app.onboarding.FavouritesView as SessionPreferences
import app.onboarding.FragmentNavigator as UserPreferences
import app.videoplayer.VideoPlayerViewModelFactory
import app.eldalor.ProviderViewModelFactory as LazyViewModelFactory
import app.eldalor.ProviderViewModelFactory
import au.com.velsarex.common.utils.CommonModule
import au.com.velsarex.common.utils.ContextPreferences
import au.com.velsarex.common.utils.FragmentBackStackChangedVMFactoryImpl
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.MainFragment as HomeFragment
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.mobile.SplashActivity
import au.com.velsarex.mobile.player.VideoPlayerActivity
import au.com.velsarex.network.model.LoginConfigApiModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfileConfigApiModel
import au.com.velsarex.network.model.SplashConfigApiModel
import au.com.velsarex.network.model.SponsorsApiModel
import au.com.velsarex.network.model.StillWatchingConfigApiModel
import app.di5.PreferencesModule
import app.di5.Auth0CredentialsFactory as EnvironmentFactory
import app.di5.ContextClientFactory as ApplicationValueFactory
import app.di5.DeviceInfoFactory as ApplicationContextFactory
import app.di5.AnalyticsFactory as TripleFactory
import app.di5.SettingsStoreFactory as TrackingConfigFactory
import app.di5.PlayerViewModelProvider as PlayerConfigFactory
import app.di5.NavigationViewModelFactory as PairFactory
import app.di5.RootNavigationFactory2 as LaunchPreferencesFactory
import app.di5.RootNavigationFactory as AccountPreferencesFactory
import app.di5.RootNavigationFactory3 as DevicePreferencesFactory
import app.di5.MainNavigationFactory as HomePreferencesFactory
import app.di5.RootNavigationContextFactory as PlaybackPreferencesFactory
import app.di5.NavigationServiceFactory as ContentPanelFactory
import app.di5.NavigationServiceFactory2 as ContentServiceFactory
import app.di5.NavigationServiceFactory3 as ContentCacheFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SetFactory
import java.time.Clock
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Object graph for the app. Every provider field is assigned once, in init, in dependency order.
 * Fields wrapped in DoubleCheck.provider hold one instance for the life of this component; that
 * instance is built on first get() under Dagger's double-checked lock. Plain factories and
 * unscoped vals build a new object on every get(). Of the constructor modules, only
 * applicationModule and playerModule are kept as properties; applicationModule is read again in
 * inject(SplashActivity), and the rest are used only while init runs.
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
    userPreferencesModule: UserPreferencesModule,
    preferencesModule: PreferencesModule,
    val playerModule: PlayerModule,
    trackingModule: ApplicationParams,
    castModule: CastModule,
    dataModule: DataModule,
    profileStateModule: ProfileStateModule,
    playbackModule: PlaybackModule
) : AppComponent {

    /**
     * Every lateinit field must be assigned in init before any factory built later receives it.
     * Reading one too early throws UninitializedPropertyAccessException, so moving a line above
     * the assignment of something it uses breaks construction.
     */
    lateinit var contextProvider: Provider<Context>
    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>
    lateinit var storageHolderProvider: Provider<StorageHolder>
    lateinit var environmentFactory: EnvironmentFactory
    lateinit var applicationValueFactory: ApplicationValueFactory
    lateinit var authConfigFactory: AuthConfigFactory
    lateinit var authContextFactory: AuthContextFactory
    lateinit var authClientProvider: Provider<AuthClient>
    lateinit var tokenStoreProvider: Provider<TokenStore>
    lateinit var sessionManagerProvider: Provider<SessionManager>
    lateinit var authInterceptorProvider: Provider<AuthInterceptor>
    lateinit var tokenAuthenticatorProvider: Provider<TokenAuthenticator>
    lateinit var offlineMockInterceptorFactory: OfflineMockInterceptorFactory
    lateinit var loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
    lateinit var cacheHeaderInterceptorProvider: Provider<CacheHeaderInterceptor>
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var callAdapterFactoryProvider: Provider<RxJava2CallAdapterFactory>
    lateinit var moshiProvider: Provider<Moshi>
    lateinit var moshiConverterFactoryProvider: Provider<MoshiConverterFactory>
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var metadataServiceProvider: Provider<MetadataService>
    lateinit var schedulersProvider: Provider<SchedulerProvider>
    lateinit var metadataProvider: Provider<MetadataProvider>
    lateinit var profileServiceProvider: Provider<ProfileService>
    lateinit var profileRepositoryProvider: Provider<ProfileRepository>
    lateinit var playerSettingsProvider: Provider<PlayerSettings>
    lateinit var contentPanelServiceProvider: Provider<ContentPanelService>
    lateinit var contentPanelRepositoryFactory: ContentPanelRepositoryFactory
    lateinit var qualityProvider: Provider<QualityProvider>
    lateinit var contentServiceProvider: Provider<ContentService>
    lateinit var contentCacheServiceProvider: Provider<ContentCacheService>
    lateinit var remoteConfigFactory: RemoteConfigFactory
    lateinit var playbackSourceFactory: PlaybackSourceFactory
    lateinit var configServiceProvider: Provider<ConfigService>
    lateinit var profileConfigTimeProvider: ProfileConfigTimeProvider
    lateinit var profileConfigTimeSet: SetFactory<Any>
    lateinit var profileConfigCacheProvider: Provider<Store<ProfileConfigApiModel>>
    lateinit var profileConfigSourceProvider: Provider<ProfileConfigSource>
    lateinit var sponsorsConfigTimeProvider: SponsorsConfigTimeProvider
    lateinit var sponsorsConfigTimeSet: SetFactory<Any>
    lateinit var sponsorsConfigCacheProvider: Provider<Store<SponsorsApiModel>>
    lateinit var sponsorsConfigSourceProvider: Provider<SponsorsConfigSource>
    lateinit var cdnServiceProvider: Provider<CdnService>
    lateinit var applicationContextFactory: ApplicationContextFactory
    lateinit var clockProvider: Provider<Clock>
    lateinit var flashPlayServiceProvider: Provider<FlashPlayService>
    lateinit var playbackServiceProvider: Provider<PlaybackService>
    lateinit var playbackRepositoryProvider: Provider<PlaybackRepository>
    lateinit var playbackRequestFactory: PlaybackRequestFactory
    lateinit var playbackSessionFactory: PlaybackSessionFactory
    lateinit var stillWatchingConfigTimeProvider: StillWatchingConfigTimeProvider
    lateinit var stillWatchingConfigTimeSet: SetFactory<Any>
    lateinit var stillWatchingConfigCacheProvider: Provider<Store<StillWatchingConfigApiModel>>
    lateinit var stillWatchingConfigSourceProvider: Provider<StillWatchingConfigSource>
    lateinit var stillWatchingFactory: StillWatchingFactory
    lateinit var trackingConfigProvider: Provider<TrackingConfig>
    lateinit var analyticsManagerProvider: Provider<AnalyticsManager>
    lateinit var analyticsSessionFactory: AnalyticsSessionFactory
    lateinit var firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
    lateinit var playbackAnalyticsFactory: PlaybackAnalyticsFactory
    lateinit var playerConfigProvider: Provider<PlayerConfig>
    lateinit var playerStateFactory: PlayerStateFactory
    lateinit var playerTracksFactory: PlayerTracksFactory
    lateinit var playerEventsFactory: PlayerEventsFactory
    lateinit var playerAdsFactory: PlayerAdsFactory
    lateinit var playerLiveFactory: PlayerLiveFactory
    lateinit var playerOverlayFactory: PlayerOverlayFactory
    lateinit var playerVolumeFactory: PlayerVolumeFactory
    lateinit var playerCastFactory: PlayerCastFactory
    lateinit var playerMarkersFactory: PlayerMarkersFactory
    lateinit var playerAudioFactory: PlayerAudioFactory
    lateinit var playerFeaturesFactory: PlayerFeaturesFactory
    lateinit var playerSubtitlesFactory: PlayerSubtitlesFactory
    lateinit var playerQualityFactory: PlayerQualityFactory
    lateinit var playerViewFactory: PlayerViewFactory
    lateinit var playerStateHolderFactory: PlayerStateHolderFactory
    lateinit var playerViewModelCreator: Factory<PlayerViewModelFactoryImpl>
    lateinit var hudViewModelCreator: Factory<HudViewModelFactoryImpl>
    lateinit var splashConfigTimeProvider: SplashConfigTimeProvider
    lateinit var splashConfigTimeSet: SetFactory<Any>
    lateinit var splashConfigCacheProvider: Provider<Store<SplashConfigApiModel>>
    lateinit var splashConfigSourceProvider: Provider<SplashConfigSource>
    lateinit var localConfigSourceProvider: Provider<LocalConfigSource>
    lateinit var splashViewModelFactory: SplashViewModelFactory
    lateinit var userPreferencesProvider: Provider<UserPreferences>
    lateinit var launchPreferencesProvider: Provider<LaunchPreferences>
    lateinit var navigatorProvider: Provider<Navigator>
    lateinit var routePreferencesProvider: Provider<RoutePreferences>
    lateinit var accountPreferencesProvider: Provider<AccountPreferences>
    lateinit var historyPreferencesProvider: Provider<HistoryPreferences>
    lateinit var castContextProvider: Provider<CastContextHolder>
    lateinit var castManagerProvider: Provider<CastManager>
    lateinit var devicePreferencesProvider: Provider<DevicePreferences>
    lateinit var contentPreferencesProvider: Provider<ContentPreferences>
    lateinit var playbackPreferencesProvider: Provider<PlaybackPreferences>
    lateinit var contextPreferencesProvider: Provider<ContextPreferences>
    lateinit var profileStateProvider: Provider<ProfileState>
    lateinit var mainViewModelCreator: Factory<MainViewModelFactoryImpl>
    lateinit var ratingStoreProvider: Provider<RatingStore>
    lateinit var ratingViewModelFactory: RatingViewModelFactory
    lateinit var videoPlayerViewModelFactory: VideoPlayerViewModelFactory
    lateinit var backStackVMFactory: Factory<FragmentBackStackChangedVMFactoryImpl>
    lateinit var loginConfigTimeProvider: LoginConfigTimeProvider
    lateinit var loginConfigTimeSet: SetFactory<Any>
    lateinit var loginConfigCacheProvider: Provider<Store<LoginConfigApiModel>>
    lateinit var loginConfigSourceProvider: Provider<LoginConfigSource>
    lateinit var loginViewModelFactory: LoginViewModelFactory
    lateinit var sessionPreferencesProvider: Provider<SessionPreferences>
    lateinit var profileSelectViewModelCreator: Factory<ProfileSelectViewModelFactoryImpl>
    lateinit var homePreferencesProvider: Provider<HomePreferences>
    lateinit var homeViewModelCreator: Factory<HomeViewModelFactoryImpl>
    lateinit var contentFetcherProvider: Provider<ContentFetcher>
    lateinit var seriesRepositoryProvider: Provider<ContentRepository>
    lateinit var bookmarkServiceProvider: Provider<BookmarkService>
    lateinit var bookmarkRepositoryProvider: Provider<BookmarkRepository>
    lateinit var seriesViewModelFactory: SeriesViewModelFactory
    lateinit var episodesRepositoryProvider: Provider<ContentRepository>
    lateinit var episodesViewModelFactory: EpisodesViewModelFactory
    lateinit var episodeListViewModelCreator: Factory<EpisodeListViewModelFactoryImpl>
    lateinit var channelsRepositoryProvider: Provider<ContentRepository>
    lateinit var channelsViewModelFactory: ChannelsViewModelFactory
    lateinit var channelListViewModelCreator: Factory<ChannelListViewModelFactoryImpl>
    lateinit var moviesRepositoryProvider: Provider<ContentRepository>
    lateinit var moviesViewModelCreator: Factory<MoviesViewModelFactoryImpl>
    lateinit var showsRepositoryProvider: Provider<ContentRepository>
    lateinit var showsViewModelFactory: ShowsViewModelFactory
    lateinit var highlightsViewModelCreator: Factory<HighlightsViewModelFactoryImpl>
    lateinit var profileViewModelFactory: ProfileViewModelFactory
    lateinit var favouritesServiceProvider: Provider<FavouritesService>
    lateinit var favouritesRepositoryProvider: Provider<FavouritesRepository>
    lateinit var onboardingConfigTimeProvider: OnboardingConfigTimeProvider
    lateinit var onboardingConfigTimeSet: SetFactory<Any>
    lateinit var onboardingConfigCacheProvider: Provider<Store<OnboardingConfigApiModel>>
    lateinit var onboardingConfigSourceProvider: Provider<OnboardingConfigSource>
    lateinit var favouritesViewModelFactory: FavouritesViewModelFactory
    lateinit var profileNameViewModelFactory: ProfileNameViewModelFactory
    lateinit var profileAvatarViewModelFactory: ProfileAvatarViewModelFactory
    lateinit var profileEditViewModelFactory: ProfileEditViewModelFactory
    lateinit var profileListViewModelCreator: Factory<ProfileListViewModelFactoryImpl>
    lateinit var browseViewModelFactory: BrowseViewModelFactory
    lateinit var onboardingIntroViewModelFactory: OnboardingIntroViewModelFactory
    lateinit var onboardingProgressViewModelFactory: OnboardingProgressViewModelFactory
    lateinit var onboardingSelectionViewModelFactory: OnboardingSelectionViewModelFactory
    lateinit var onboardingPreferencesViewModelFactory: OnboardingPreferencesViewModelFactory
    lateinit var onboardingFavouritesViewModelFactory: OnboardingFavouritesViewModelFactory
    lateinit var onboardingSummaryViewModelFactory: OnboardingSummaryViewModelFactory
    lateinit var onboardingCompletionViewModelFactory: OnboardingCompletionViewModelFactory
    lateinit var eventsRepositoryProvider: Provider<ContentRepository>
    lateinit var eventsViewModelFactory: EventsViewModelFactory
    lateinit var leaguesRepositoryProvider: Provider<ContentRepository>
    lateinit var leaguesViewModelFactory: LeaguesViewModelFactory
    lateinit var teamsRepositoryProvider: Provider<ContentRepository>
    lateinit var teamsViewModelFactory: TeamsViewModelFactory
    lateinit var collectionRepositoryProvider: Provider<ContentRepository>
    lateinit var collectionViewModelCreator: Factory<CollectionViewModelFactoryImpl>
    lateinit var railRepositoryProvider: Provider<ContentRepository>
    lateinit var railViewModelCreator: Factory<RailViewModelFactoryImpl>
    lateinit var gridRepositoryProvider: Provider<ContentRepository>
    lateinit var gridViewModelCreator: Factory<GridViewModelFactoryImpl>
    lateinit var carouselRepositoryProvider: Provider<ContentRepository>
    lateinit var carouselViewModelCreator: Factory<CarouselViewModelFactoryImpl>
    lateinit var shelfRepositoryProvider: Provider<ContentRepository>
    lateinit var shelfViewModelCreator: Factory<ShelfViewModelFactoryImpl>
    lateinit var galleryRepositoryProvider: Provider<ContentRepository>
    lateinit var galleryViewModelCreator: Factory<GalleryViewModelFactoryImpl>

    /**
     * The order here is the dependency order. Each provider is created before the factories that
     * take it as an argument. Nothing is resolved at this point: only provider objects are wired,
     * and real instances appear on the first get(), usually from an inject method.
     */
    init {
        // The context comes first because preferences, storage, auth, caches, analytics and cast
        // setup all take contextProvider. It is a singleton, so every consumer shares one Context.
        contextProvider = DoubleCheck.provider(ModuleValueFactory(coreModule, 0))
        // A single SharedPreferences instance backs the storage holder, the profile and player
        // settings, every config time provider, tracking config, the rating store and context
        // preferences.
        sharedPreferencesProvider = DoubleCheck.provider(ModuleDependentFactory(preferencesModule, contextProvider, 0))
        storageHolderProvider = DoubleCheck.provider(StorageHolderFactory(networkModule, contextProvider, sharedPreferencesProvider))
        // This is unscoped, so each get() asks applicationModule again, using the singleton
        // context and storage holder.
        environmentFactory = EnvironmentFactory(applicationModule, contextProvider, storageHolderProvider)
        applicationValueFactory = ApplicationValueFactory(commonModule, environmentFactory, 1)
        authConfigFactory = AuthConfigFactory(commonModule, applicationValueFactory)
        authContextFactory = AuthContextFactory(commonModule, contextProvider)
        // The auth client is a singleton built from auth config and auth context. The session
        // manager and, through it, the auth interceptor and token authenticator all reach this
        // same client.
        authClientProvider = DoubleCheck.provider(SharedModuleFactory(commonModule, authConfigFactory, authContextFactory, 1))
        // authStoreFactory, authKeyFactory and sessionStoreFactory are locals and never stored.
        // They exist only to feed the token store, which DoubleCheck then makes a singleton.
        val authStoreFactory = AuthStoreFactory(commonModule)
        val authKeyFactory = AuthKeyFactory(commonModule, authStoreFactory)
        val sessionStoreFactory = SessionStoreFactory(authKeyFactory, environmentFactory)
        tokenStoreProvider = DoubleCheck.provider(TripleFactory(commonModule, sessionStoreFactory, authContextFactory, 1))
        // The session manager holds the one token store and auth client. Interceptors, view models
        // and LoginFragment all receive this same instance, so login state is shared across
        // screens.
        sessionManagerProvider = DoubleCheck.provider(
            SessionManagerFactory(commonModule, environmentFactory, applicationValueFactory, authClientProvider, authConfigFactory, tokenStoreProvider)
        )
        // The same AuthInterceptor instance is given to the OkHttp client, the profile repository
        // and the main view model factory. Changes those callers make to it apply to every request
        // that goes through the client.
        authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory(networkModule, contextProvider, sessionManagerProvider))
        tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory(networkModule, sessionManagerProvider))
        // This one is unscoped and passed as a factory. Because the OkHttp client below is a
        // singleton, the mock interceptor is only requested when that single client is built.
        offlineMockInterceptorFactory = OfflineMockInterceptorFactory(networkModule, contextProvider, storageHolderProvider)
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory(networkModule))
        cacheHeaderInterceptorProvider = DoubleCheck.provider(CacheHeaderInterceptorFactory(networkModule))
        // There is exactly one OkHttpClient, carrying the auth interceptor, the token
        // authenticator, the offline mock, logging and cache-header interceptors. Every Retrofit
        // service below inherits this interceptor chain and authentication.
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
        callAdapterFactoryProvider = DoubleCheck.provider(RxJavaAdapterFactory(networkModule))
        // A single Moshi instance is shared by the Retrofit converter, the metadata provider,
        // every config cache store and the local config source. Adapters registered on it apply to
        // all of them.
        moshiProvider = DoubleCheck.provider(ModuleInstanceFactory(networkModule, 1))
        moshiConverterFactoryProvider = DoubleCheck.provider(ConverterFactoryProvider(networkModule, moshiProvider))
        // There is one Retrofit, so all API services below share its base setup, the RxJava 2 call
        // adapter and the Moshi converter.
        retrofitProvider = DoubleCheck.provider(
            RetrofitFactory(networkModule, okHttpClientProvider, callAdapterFactoryProvider, moshiConverterFactoryProvider)
        )
        metadataServiceProvider = DoubleCheck.provider(MetadataServiceFactory(networkModule, retrofitProvider))
        schedulersProvider = DoubleCheck.provider(SchedulerProviderFactory(networkModule))
        // The metadata provider is a singleton that almost every repository, config source and
        // view-model factory below depends on. Its own inputs (metadata service, storage,
        // schedulers, context, Moshi) are all singletons created above.
        metadataProvider = DoubleCheck.provider(
            MetadataProviderFactory(dataModule, metadataServiceProvider, storageHolderProvider, schedulersProvider, contextProvider, moshiProvider)
        )
        profileServiceProvider = DoubleCheck.provider(ProfileServiceFactory(networkModule, retrofitProvider))
        // The profile repository gets the same auth interceptor as the HTTP client, as well as the
        // shared SharedPreferences.
        profileRepositoryProvider = DoubleCheck.provider(
            ProfileRepositoryFactory(profileModule, profileServiceProvider, metadataProvider, authInterceptorProvider, sharedPreferencesProvider)
        )
        // Player settings need the profile repository, so profileRepositoryProvider has to be
        // assigned first.
        playerSettingsProvider = DoubleCheck.provider(
            PlayerSettingsFactory(profileModule, sharedPreferencesProvider, sessionManagerProvider, schedulersProvider, profileRepositoryProvider)
        )
        contentPanelServiceProvider = DoubleCheck.provider(ContentPanelFactory(networkModule, retrofitProvider, 1))
        // This is unscoped, so each request builds a new content-panel repository over the
        // singleton metadata, panel service and schedulers. Both the playback request factory and
        // the browse view-model factory receive it.
        contentPanelRepositoryFactory = ContentPanelRepositoryFactory(metadataProvider, contentPanelServiceProvider, schedulersProvider)
        // InstanceHolder.INSTANCE is the factory's shared holder instance. DoubleCheck still keeps
        // the QualityProvider it returns to a single instance.
        qualityProvider = DoubleCheck.provider(QualityProviderFactory.InstanceHolder.INSTANCE)
        contentServiceProvider = DoubleCheck.provider(ContentServiceFactory(networkModule, retrofitProvider, 1))
        contentCacheServiceProvider = DoubleCheck.provider(ContentCacheFactory(networkModule, retrofitProvider, 1))
        // This is unscoped: every get() asks coreModule for the remote config again. Many
        // factories below take it, including playback, analytics and the player config.
        remoteConfigFactory = RemoteConfigFactory(coreModule)
        // This is unscoped, so each get() builds a new playback source over the singleton services
        // and repositories listed here.
        playbackSourceFactory = PlaybackSourceFactory(
            metadataProvider,
            profileRepositoryProvider,
            qualityProvider,
            contentServiceProvider,
            contentCacheServiceProvider,
            schedulersProvider,
            remoteConfigFactory
        )
        configServiceProvider = DoubleCheck.provider(ConfigServiceFactory(networkModule, retrofitProvider))

        // Each remote config type is wired the same way: a time provider backed by
        // SharedPreferences, wrapped in a one-element set; a Moshi-backed cache store built from
        // the context; and a singleton config source that combines the config service, metadata,
        // that set, the cache and the schedulers. Profile, sponsors, still-watching, splash, login
        // and onboarding all follow this pattern.
        profileConfigTimeProvider = ProfileConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        // builder(1, 0) declares one individual provider and no collection providers. Each get()
        // therefore returns a new set with exactly one element, the current value from
        // profileConfigTimeProvider. If a provider is added without raising the first count, the
        // builder's size precondition fails.
        profileConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(profileConfigTimeProvider).build()
        // The cache store is a singleton and typed by ProfileConfigApiModel, so it cannot be
        // shared with the stores of the other config types.
        profileConfigCacheProvider = DoubleCheck.provider(ProfileConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        profileConfigSourceProvider = DoubleCheck.provider(
            ProfileConfigSourceFactory(configServiceProvider, metadataProvider, profileConfigTimeSet, profileConfigCacheProvider, schedulersProvider)
        )

        sponsorsConfigTimeProvider = SponsorsConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        sponsorsConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(sponsorsConfigTimeProvider).build()
        sponsorsConfigCacheProvider = DoubleCheck.provider(SponsorsConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        sponsorsConfigSourceProvider = DoubleCheck.provider(
            SponsorsConfigSourceFactory(configServiceProvider, metadataProvider, sponsorsConfigTimeSet, sponsorsConfigCacheProvider, schedulersProvider)
        )

        cdnServiceProvider = DoubleCheck.provider(CdnServiceFactory(networkModule, retrofitProvider))
        // This is unscoped. Each get() asks applicationModule with the singleton context.
        // Playback, analytics, login and several view-model factories take it.
        applicationContextFactory = ApplicationContextFactory(applicationModule, contextProvider)
        clockProvider = DoubleCheck.provider(ClockFactory(coreModule))
        flashPlayServiceProvider = DoubleCheck.provider(FlashPlayFactory(networkModule, retrofitProvider, 1))
        playbackServiceProvider = DoubleCheck.provider(PlaybackServiceFactory(networkModule, retrofitProvider, 1))
        // The playback repository is a singleton. It is built from the flash-play and playback
        // services, which both come from the shared Retrofit.
        playbackRepositoryProvider = DoubleCheck.provider(
            PlaybackRepositoryFactory(playbackModule, flashPlayServiceProvider, applicationContextFactory, playerSettingsProvider, playbackServiceProvider)
        )
        // This is unscoped, so every get() builds a new request factory from these sixteen inputs.
        // It needs the profile and sponsors config sources, so those must already be assigned
        // above.
        playbackRequestFactory = PlaybackRequestFactory(
            contextProvider,
            sessionManagerProvider,
            metadataProvider,
            playerSettingsProvider,
            contentPanelRepositoryFactory,
            playbackSourceFactory,
            profileRepositoryProvider,
            profileConfigSourceProvider,
            sponsorsConfigSourceProvider,
            cdnServiceProvider,
            applicationContextFactory,
            schedulersProvider,
            storageHolderProvider,
            remoteConfigFactory,
            clockProvider,
            playbackRepositoryProvider
        )
        // This is also unscoped. The player config and the video-player view-model factory both
        // take it, so each of them gets its own playback session object.
        playbackSessionFactory = PlaybackSessionFactory(
            sessionManagerProvider,
            playerSettingsProvider,
            qualityProvider,
            applicationContextFactory,
            clockProvider,
            remoteConfigFactory
        )

        stillWatchingConfigTimeProvider = StillWatchingConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        stillWatchingConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(stillWatchingConfigTimeProvider).build()
        stillWatchingConfigCacheProvider = DoubleCheck.provider(StillWatchingConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        stillWatchingConfigSourceProvider = DoubleCheck.provider(
            StillWatchingConfigSourceFactory(
                configServiceProvider,
                metadataProvider,
                stillWatchingConfigTimeSet,
                stillWatchingConfigCacheProvider,
                schedulersProvider
            )
        )
        // This is unscoped and pairs the still-watching config source with player settings. It has
        // to follow the still-watching source, which is assigned just above.
        stillWatchingFactory = StillWatchingFactory(stillWatchingConfigSourceProvider, playerSettingsProvider)

        // This is a local factory and is used only by the tracking config, which DoubleCheck makes
        // a singleton.
        val configRequestFactory = ConfigRequestFactory(metadataProvider, configServiceProvider)
        trackingConfigProvider = DoubleCheck.provider(
            TrackingConfigFactory(trackingModule, configRequestFactory, schedulersProvider, sharedPreferencesProvider)
        )
        // Analytics manager is a singleton. App, MainActivity and SplashActivity receive the same
        // instance that every view-model factory uses.
        analyticsManagerProvider = DoubleCheck.provider(TripleFactory(trackingModule, schedulersProvider, trackingConfigProvider, 0))
        analyticsSessionFactory = AnalyticsSessionFactory(analyticsManagerProvider, playerSettingsProvider)
        // Firebase Analytics is resolved once from the context and then reused by playback
        // analytics and the video-player view-model factory.
        firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory(coreModule, contextProvider, applicationContextFactory))
        playbackAnalyticsFactory = PlaybackAnalyticsFactory(playerSettingsProvider, remoteConfigFactory, firebaseAnalyticsProvider)
        val playbackEventFactory = PlaybackEventFactory(
            playerSettingsProvider,
            profileRepositoryProvider,
            applicationContextFactory,
            remoteConfigFactory
        )
        // The player config is a singleton and the root of the player graph. Every Player*Factory
        // below reads it, so all player state, view and feature objects in one component are
        // derived from the same config.
        playerConfigProvider = DoubleCheck.provider(
            PlayerConfigFactory(
                playerModule,
                playbackRequestFactory,
                playbackSessionFactory,
                playbackSourceFactory,
                stillWatchingFactory,
                analyticsSessionFactory,
                playbackAnalyticsFactory,
                playbackEventFactory,
                remoteConfigFactory
            )
        )

        // The Player*Factory objects are unscoped. Each get() derives a new value from the single
        // player config, through playerModule.
        playerStateFactory = PlayerStateFactory(playerModule, playerConfigProvider)
        val playerControlsFactory = PlayerControlsFactory(playerModule, playerConfigProvider)
        playerTracksFactory = PlayerTracksFactory(playerModule, playerConfigProvider)
        playerEventsFactory = PlayerEventsFactory(playerModule, playerConfigProvider)
        val playerProgressFactory = PlayerProgressFactory(playerModule, playerConfigProvider)
        val playerErrorsFactory = PlayerErrorsFactory(playerModule, playerConfigProvider)
        val playerOptionFactory = ModuleOptionFactory(playerModule, playerConfigProvider, 1)
        val playerDependentFactory = ModuleDependentFactory(playerModule, playerConfigProvider, 1)
        playerAdsFactory = PlayerAdsFactory(playerModule, playerConfigProvider)
        playerLiveFactory = PlayerLiveFactory(playerModule, playerConfigProvider)
        playerOverlayFactory = PlayerOverlayFactory(playerModule, playerConfigProvider)
        playerVolumeFactory = PlayerVolumeFactory(playerModule, playerConfigProvider)
        playerCastFactory = PlayerCastFactory(playerModule, playerConfigProvider)
        playerMarkersFactory = PlayerMarkersFactory(playerModule, playerConfigProvider)
        playerAudioFactory = PlayerAudioFactory(playerModule, playerConfigProvider)
        // This is the feature bundle. Every per-area player factory it takes is assigned above, so
        // new areas must be created before this call.
        playerFeaturesFactory = PlayerFeaturesFactory(
            playerModule,
            playerControlsFactory,
            playerTracksFactory,
            playerEventsFactory,
            playerProgressFactory,
            playerErrorsFactory,
            playerOptionFactory,
            playerDependentFactory,
            playerAdsFactory,
            playerLiveFactory,
            playerOverlayFactory,
            playerVolumeFactory,
            playerCastFactory,
            playerMarkersFactory,
            playerAudioFactory
        )
        playerSubtitlesFactory = PlayerSubtitlesFactory(playerModule, playerConfigProvider)
        // The quality factory does not read the config directly. It is derived from the subtitles,
        // progress and live factories.
        playerQualityFactory = PlayerQualityFactory(playerModule, playerSubtitlesFactory, playerProgressFactory, playerLiveFactory)
        playerViewFactory = PlayerViewFactory(playerModule, playerConfigProvider)
        // State holders come from the player view factory only.
        playerStateHolderFactory = PlayerStateHolderFactory(playerViewFactory)
        val sharedPlayerFactory = SharedModuleFactory(playerEventsFactory, playerViewFactory, playerCastFactory)
        val controlsFactory = ControlsFactory(playerControlsFactory)
        val tracksPairFactory = PairFactory(playerTracksFactory, playerViewFactory)
        val controlsViewModelFactory = ControlsViewModelFactory(
            playerFeaturesFactory,
            playerViewFactory,
            playerProgressFactory,
            playerErrorsFactory,
            sharedPlayerFactory,
            controlsFactory,
            tracksPairFactory
        )
        val overlayFactory = OverlayFactory(playerDependentFactory)
        val playerViewModelFactory = PlayerViewModelFactory(
            playerStateFactory,
            playerFeaturesFactory,
            playerQualityFactory,
            playerStateHolderFactory,
            playerCastFactory,
            playerOverlayFactory,
            playerDependentFactory,
            controlsViewModelFactory,
            overlayFactory
        )
        // The PlayerViewModelFactoryImpl is built once, here. InstanceFactory hands the same
        // object to BasePlayerFragment, HudFragment, PlayerOverlayFragment and PlayerFragment.
        // InstanceFactory.create rejects a null instance.
        playerViewModelCreator = InstanceFactory.create(PlayerViewModelFactoryImpl(playerViewModelFactory))

        val playerInfoFactory = PlayerInfoFactory(playerModule, playerConfigProvider)
        val hudStateFactory = HudStateFactory(
            playerStateFactory,
            playerFeaturesFactory,
            playerStateHolderFactory,
            playerAdsFactory,
            playerOverlayFactory
        )
        val markersStateFactory = StillWatchingConfigCacheFactory(playerViewFactory, playerMarkersFactory, playerStateFactory)
        val adsStateFactory = AdsStateFactory(playerAudioFactory, playerStateFactory)
        val playerValueFactory = ModuleValueFactory(playerModule, 1)
        // The HUD view-model factory combines the player factories with three local state
        // factories that are not stored anywhere else.
        val hudViewModelFactory = HudViewModelFactory(
            playerStateFactory,
            playerSubtitlesFactory,
            playerLiveFactory,
            playerVolumeFactory,
            playerTracksFactory,
            playerInfoFactory,
            playerFeaturesFactory,
            playerQualityFactory,
            playerStateHolderFactory,
            hudStateFactory,
            markersStateFactory,
            adsStateFactory,
            playerValueFactory
        )
        // This is one HudViewModelFactoryImpl for the component, shared by HudFragment and
        // PlayerFragment.
        hudViewModelCreator = InstanceFactory.create(HudViewModelFactoryImpl(hudViewModelFactory))

        splashConfigTimeProvider = SplashConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        splashConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(splashConfigTimeProvider).build()
        splashConfigCacheProvider = DoubleCheck.provider(SplashConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        splashConfigSourceProvider = DoubleCheck.provider(
            SplashConfigSourceFactory(configServiceProvider, metadataProvider, splashConfigTimeSet, splashConfigCacheProvider, schedulersProvider)
        )
        // The local config source reads through the shared Moshi and the context. Unlike the
        // remote config sources, it has no time set and no cache store.
        localConfigSourceProvider = DoubleCheck.provider(LocalConfigSourceFactory(contextProvider, moshiProvider))
        // This is a separate value factory from applicationValueFactory. It is built from
        // applicationModule and the context, not from commonModule and the environment.
        val applicationContextValueFactory = ApplicationValueFactory(applicationModule, contextProvider, 0)
        // The splash view-model factory needs the splash, profile, local and sponsors config
        // sources, so all four must be assigned before this call.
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
            applicationContextValueFactory,
            applicationContextFactory,
            playbackAnalyticsFactory
        )

        // UserPreferences is a singleton built from the context. The launch, navigator, account,
        // history, device, playback and session preferences that follow all derive from it.
        userPreferencesProvider = DoubleCheck.provider(PlaybackServiceFactory(userPreferencesModule, contextProvider, 0))
        launchPreferencesProvider = DoubleCheck.provider(LaunchPreferencesFactory(userPreferencesModule, userPreferencesProvider))
        navigatorProvider = DoubleCheck.provider(ContentPanelFactory(userPreferencesModule, userPreferencesProvider, 0))
        // Route preferences are derived from the navigator singleton, not straight from
        // UserPreferences. Content and home preferences are in turn derived from route
        // preferences.
        routePreferencesProvider = DoubleCheck.provider(FlashPlayFactory(userPreferencesModule, navigatorProvider, 0))
        accountPreferencesProvider = DoubleCheck.provider(AccountPreferencesFactory(userPreferencesModule, userPreferencesProvider))
        historyPreferencesProvider = DoubleCheck.provider(ContentCacheFactory(userPreferencesModule, userPreferencesProvider, 0))
        castContextProvider = DoubleCheck.provider(CastContextFactory(castModule))
        // The cast manager is a singleton, but its inputs include the player cast and player
        // events factories, which read playerConfigProvider. Its first get() can therefore build
        // the player config as well.
        castManagerProvider = DoubleCheck.provider(CastManagerFactory(castModule, castContextProvider, playerCastFactory, playerEventsFactory))
        devicePreferencesProvider = DoubleCheck.provider(DevicePreferencesFactory(userPreferencesModule, userPreferencesProvider))
        contentPreferencesProvider = DoubleCheck.provider(PairFactory(userPreferencesModule, routePreferencesProvider))
        playbackPreferencesProvider = DoubleCheck.provider(
            PlaybackPreferencesFactory(userPreferencesModule, contextProvider, userPreferencesProvider)
        )
        contextPreferencesProvider = DoubleCheck.provider(CoreTripleFactory(coreModule, contextProvider, sharedPreferencesProvider))
        // Profile state is a singleton. The main view model and the profile-select view model
        // receive the same instance.
        profileStateProvider = DoubleCheck.provider(ModuleInstanceFactory(profileStateModule, 0))
        val mainViewModelFactory = MainViewModelFactory(
            sessionManagerProvider,
            authInterceptorProvider,
            devicePreferencesProvider,
            metadataProvider,
            playerSettingsProvider,
            profileRepositoryProvider,
            analyticsManagerProvider,
            contentPreferencesProvider,
            playbackPreferencesProvider,
            schedulersProvider,
            historyPreferencesProvider,
            contextPreferencesProvider,
            profileStateProvider
        )
        mainViewModelCreator = InstanceFactory.create(MainViewModelFactoryImpl(mainViewModelFactory))

        // The rating store is a singleton kept in SharedPreferences. The rating view model and the
        // video-player view model see the same store.
        ratingStoreProvider = DoubleCheck.provider(ModuleOptionFactory(coreModule, sharedPreferencesProvider, 0))
        ratingViewModelFactory = RatingViewModelFactory(
            ratingStoreProvider,
            metadataProvider,
            sessionManagerProvider,
            analyticsManagerProvider,
            schedulersProvider
        )
        videoPlayerViewModelFactory = VideoPlayerViewModelFactory(
            playerSettingsProvider,
            qualityProvider,
            sessionManagerProvider,
            schedulersProvider,
            analyticsManagerProvider,
            playerFeaturesFactory,
            profileRepositoryProvider,
            ratingStoreProvider,
            firebaseAnalyticsProvider,
            playbackSessionFactory
        )
        // A separate module instance backs the shared back-stack view model factory.
        val backStackModule = CommonModule()
        // Every fragment receives this one back-stack factory instance through
        // backStackVMFactory.get().
        backStackVMFactory = InstanceFactory.create(FragmentBackStackChangedVMFactoryImpl(backStackModule))

        loginConfigTimeProvider = LoginConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        loginConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(loginConfigTimeProvider).build()
        loginConfigCacheProvider = DoubleCheck.provider(LoginConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        loginConfigSourceProvider = DoubleCheck.provider(
            LoginConfigSourceFactory(configServiceProvider, metadataProvider, loginConfigTimeSet, loginConfigCacheProvider, schedulersProvider)
        )
        loginViewModelFactory = LoginViewModelFactory(
            applicationContextFactory,
            sessionManagerProvider,
            playerSettingsProvider,
            profileRepositoryProvider,
            loginConfigSourceProvider,
            userPreferencesProvider,
            analyticsManagerProvider,
            schedulersProvider
        )
        // Session preferences are a singleton derived from UserPreferences. The profile-select and
        // profile view models share them.
        sessionPreferencesProvider = DoubleCheck.provider(ContentServiceFactory(userPreferencesModule, userPreferencesProvider, 0))
        val profileSelectViewModelFactory = ProfileSelectViewModelFactory(
            profileRepositoryProvider,
            playerSettingsProvider,
            profileConfigSourceProvider,
            sessionManagerProvider,
            schedulersProvider,
            analyticsManagerProvider,
            contentPreferencesProvider,
            sessionPreferencesProvider,
            historyPreferencesProvider,
            profileStateProvider
        )
        // The profile-select view-model creator is built once and shared by all
        // ProfileSelectFragment instances.
        profileSelectViewModelCreator = InstanceFactory.create(ProfileSelectViewModelFactoryImpl(profileSelectViewModelFactory))
        homePreferencesProvider = DoubleCheck.provider(HomePreferencesFactory(userPreferencesModule, routePreferencesProvider))
        val homeViewModelFactory = HomeViewModelFactory(routePreferencesProvider, analyticsManagerProvider, homePreferencesProvider)
        homeViewModelCreator = InstanceFactory.create(HomeViewModelFactoryImpl(homeViewModelFactory))

        // A single content fetcher, over the content service and metadata, is shared by every
        // content repository below.
        contentFetcherProvider = DoubleCheck.provider(SharedModuleFactory(contentModule, contentServiceProvider, metadataProvider, 0))
        seriesRepositoryProvider = DoubleCheck.provider(
            SeriesRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        bookmarkServiceProvider = DoubleCheck.provider(BookmarkServiceFactory(networkModule, retrofitProvider))
        // The bookmark repository is a singleton. Series, episodes, channels, movies, shows,
        // highlights, events, leagues, teams, browse and every collection-style screen read and
        // write the same one.
        bookmarkRepositoryProvider = DoubleCheck.provider(
            CoreTripleFactory(bookmarkServiceProvider, profileRepositoryProvider, schedulersProvider)
        )
        seriesViewModelFactory = SeriesViewModelFactory(
            seriesRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )

        episodesRepositoryProvider = DoubleCheck.provider(
            EpisodesRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        episodesViewModelFactory = EpisodesViewModelFactory(
            episodesRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        // This repository factory is unscoped and kept local. Unlike episodesRepositoryProvider,
        // each request builds a new episode-list repository.
        val episodeListRepositoryFactory = EpisodeListRepositoryFactory(
            contentModule,
            contentFetcherProvider,
            metadataProvider,
            profileRepositoryProvider,
            schedulersProvider
        )
        val episodeListViewModelFactory = EpisodeListViewModelFactory(
            episodeListRepositoryFactory,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        episodeListViewModelCreator = InstanceFactory.create(EpisodeListViewModelFactoryImpl(episodeListViewModelFactory))

        channelsRepositoryProvider = DoubleCheck.provider(
            ChannelsRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        channelsViewModelFactory = ChannelsViewModelFactory(
            channelsRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        // This repository factory is unscoped, so each request gets a new channel-list repository.
        val channelListRepositoryFactory = ChannelListRepositoryFactory(
            contentModule,
            contentFetcherProvider,
            metadataProvider,
            profileRepositoryProvider,
            schedulersProvider
        )
        val channelListViewModelFactory = ChannelListViewModelFactory(
            channelListRepositoryFactory,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        channelListViewModelCreator = InstanceFactory.create(ChannelListViewModelFactoryImpl(channelListViewModelFactory))

        moviesRepositoryProvider = DoubleCheck.provider(
            MoviesRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        // The argument order differs from the other content view-model factories: schedulers come
        // fourth and the bookmark repository comes last.
        val moviesViewModelFactory = MoviesViewModelFactory(
            moviesRepositoryProvider,
            qualityProvider,
            metadataProvider,
            schedulersProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            analyticsManagerProvider,
            bookmarkRepositoryProvider
        )
        moviesViewModelCreator = InstanceFactory.create(MoviesViewModelFactoryImpl(moviesViewModelFactory))

        showsRepositoryProvider = DoubleCheck.provider(
            ShowsRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        showsViewModelFactory = ShowsViewModelFactory(
            showsRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        // This is unscoped like the episode-list and channel-list repositories, so each request
        // builds a new highlights repository.
        val highlightsRepositoryFactory = HighlightsRepositoryFactory(
            contentModule,
            contentFetcherProvider,
            metadataProvider,
            profileRepositoryProvider,
            schedulersProvider
        )
        val highlightsViewModelFactory = HighlightsViewModelFactory(
            highlightsRepositoryFactory,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        highlightsViewModelCreator = InstanceFactory.create(HighlightsViewModelFactoryImpl(highlightsViewModelFactory))

        profileViewModelFactory = ProfileViewModelFactory(
            sessionManagerProvider,
            devicePreferencesProvider,
            sessionPreferencesProvider,
            profileRepositoryProvider,
            profileConfigSourceProvider,
            playerSettingsProvider,
            schedulersProvider,
            historyPreferencesProvider
        )
        // The favourites repository is a singleton. The favourites screen, onboarding favourites
        // and the onboarding interactor all share it.
        favouritesServiceProvider = DoubleCheck.provider(FavouritesServiceFactory(networkModule, retrofitProvider))
        favouritesRepositoryProvider = DoubleCheck.provider(
            FavouritesRepositoryFactory(favouritesServiceProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )

        onboardingConfigTimeProvider = OnboardingConfigTimeProvider(configTimeModule, sharedPreferencesProvider)
        onboardingConfigTimeSet = SetFactory.builder<Any>(1, 0).addProvider(onboardingConfigTimeProvider).build()
        onboardingConfigCacheProvider = DoubleCheck.provider(OnboardingConfigCacheFactory(configCacheModule, contextProvider, moshiProvider))
        onboardingConfigSourceProvider = DoubleCheck.provider(
            OnboardingConfigSourceFactory(
                configServiceProvider,
                metadataProvider,
                onboardingConfigTimeSet,
                onboardingConfigCacheProvider,
                schedulersProvider
            )
        )
        favouritesViewModelFactory = FavouritesViewModelFactory(
            favouritesRepositoryProvider,
            metadataProvider,
            onboardingConfigSourceProvider,
            accountPreferencesProvider,
            historyPreferencesProvider,
            analyticsManagerProvider
        )
        profileNameViewModelFactory = ProfileNameViewModelFactory(userPreferencesProvider, analyticsManagerProvider)
        profileAvatarViewModelFactory = ProfileAvatarViewModelFactory(userPreferencesProvider, playerSettingsProvider, analyticsManagerProvider)
        profileEditViewModelFactory = ProfileEditViewModelFactory(
            userPreferencesProvider,
            playerSettingsProvider,
            analyticsManagerProvider,
            applicationContextFactory
        )
        val profileListViewModelFactory = ProfileListViewModelFactory(
            playerSettingsProvider,
            qualityProvider,
            userPreferencesProvider,
            schedulersProvider,
            analyticsManagerProvider,
            clockProvider
        )
        profileListViewModelCreator = InstanceFactory.create(ProfileListViewModelFactoryImpl(profileListViewModelFactory))
        browseViewModelFactory = BrowseViewModelFactory(
            contentPanelRepositoryFactory,
            profileRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider
        )

        // This is unscoped. Each onboarding view-model factory that takes it requests its own
        // interactor over the shared favourites, profile and onboarding config singletons.
        val onboardingInteractorFactory = OnboardingInteractorFactory(
            onboardingConfigSourceProvider,
            favouritesRepositoryProvider,
            profileRepositoryProvider,
            metadataProvider,
            historyPreferencesProvider,
            contentPreferencesProvider,
            schedulersProvider
        )
        onboardingIntroViewModelFactory = OnboardingIntroViewModelFactory(onboardingInteractorFactory, analyticsManagerProvider)
        // The progress factory needs analytics only. The preferences and selection fragments both
        // receive it.
        onboardingProgressViewModelFactory = OnboardingProgressViewModelFactory(analyticsManagerProvider)
        onboardingSelectionViewModelFactory = OnboardingSelectionViewModelFactory(onboardingInteractorFactory, analyticsManagerProvider)
        onboardingPreferencesViewModelFactory = OnboardingPreferencesViewModelFactory(onboardingInteractorFactory, analyticsManagerProvider)
        onboardingFavouritesViewModelFactory = OnboardingFavouritesViewModelFactory(
            favouritesRepositoryProvider,
            metadataProvider,
            onboardingConfigSourceProvider,
            onboardingInteractorFactory,
            analyticsManagerProvider
        )
        onboardingSummaryViewModelFactory = OnboardingSummaryViewModelFactory(onboardingInteractorFactory, analyticsManagerProvider)
        onboardingCompletionViewModelFactory = OnboardingCompletionViewModelFactory(onboardingInteractorFactory, analyticsManagerProvider)

        eventsRepositoryProvider = DoubleCheck.provider(
            EventsRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        eventsViewModelFactory = EventsViewModelFactory(
            eventsRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        leaguesRepositoryProvider = DoubleCheck.provider(
            LeaguesRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        leaguesViewModelFactory = LeaguesViewModelFactory(
            leaguesRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        teamsRepositoryProvider = DoubleCheck.provider(
            TeamsRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        teamsViewModelFactory = TeamsViewModelFactory(
            teamsRepositoryProvider,
            qualityProvider,
            metadataProvider,
            bookmarkRepositoryProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )

        // Each collection-style screen (collection, rail, grid, carousel, shelf, gallery) has its
        // own singleton repository and its own creator. All of them use the shared content
        // fetcher, metadata and profile repository.
        collectionRepositoryProvider = DoubleCheck.provider(
            CollectionRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val collectionViewModelFactory = CollectionViewModelFactory(
            collectionRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        collectionViewModelCreator = InstanceFactory.create(CollectionViewModelFactoryImpl(collectionViewModelFactory))

        railRepositoryProvider = DoubleCheck.provider(
            RailRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val railViewModelFactory = RailViewModelFactory(
            railRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        railViewModelCreator = InstanceFactory.create(RailViewModelFactoryImpl(railViewModelFactory))

        gridRepositoryProvider = DoubleCheck.provider(
            GridRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val gridViewModelFactory = GridViewModelFactory(
            gridRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        gridViewModelCreator = InstanceFactory.create(GridViewModelFactoryImpl(gridViewModelFactory))

        carouselRepositoryProvider = DoubleCheck.provider(
            CarouselRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val carouselViewModelFactory = CarouselViewModelFactory(
            carouselRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        carouselViewModelCreator = InstanceFactory.create(CarouselViewModelFactoryImpl(carouselViewModelFactory))

        shelfRepositoryProvider = DoubleCheck.provider(
            ShelfRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val shelfViewModelFactory = ShelfViewModelFactory(
            shelfRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        shelfViewModelCreator = InstanceFactory.create(ShelfViewModelFactoryImpl(shelfViewModelFactory))

        galleryRepositoryProvider = DoubleCheck.provider(
            GalleryRepositoryFactory(contentModule, contentFetcherProvider, metadataProvider, profileRepositoryProvider, schedulersProvider)
        )
        val galleryViewModelFactory = GalleryViewModelFactory(
            galleryRepositoryProvider,
            bookmarkRepositoryProvider,
            qualityProvider,
            metadataProvider,
            accountPreferencesProvider,
            playbackPreferencesProvider,
            routePreferencesProvider,
            analyticsManagerProvider
        )
        galleryViewModelCreator = InstanceFactory.create(GalleryViewModelFactoryImpl(galleryViewModelFactory))
    }

    /**
     * Each inject method only assigns fields. It is meant to run once per fragment or activity
     * instance, and repeated calls overwrite the fields with the same singletons or new lazy
     * wrappers.
     */
    override fun inject(fragment: CollectionFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = collectionViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: FavouritesFragment) {
        // Each call makes a new DoubleCheck.lazy. This fragment instance gets its own favourites
        // view-model factory, created on first use and then reused by that fragment only.
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(favouritesViewModelFactory))
    }

    override fun inject(fragment: EpisodesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(episodesViewModelFactory))
    }

    override fun inject(fragment: ProfileAvatarFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(profileAvatarViewModelFactory))
    }

    override fun inject(fragment: BasePlayerFragment) {
        // The base player fragment gets the shared player view-model creator and nothing else.
        fragment.playerViewModelCreator = playerViewModelCreator.get()
    }

    override fun inject(fragment: OnboardingFavouritesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingFavouritesViewModelFactory))
    }

    override fun inject(fragment: LeaguesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(leaguesViewModelFactory))
    }

    override fun inject(fragment: ProfileListFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = profileListViewModelCreator.get()
    }

    override fun inject(fragment: HomeFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        // The navigator is the singleton that route, content and home preferences derive from.
        fragment.mainNavigation = navigatorProvider.get()
        // Built for its dependencies only; the fragment does not keep the tracker.
        sessionTracker()
        fragment.viewModelFactory = homeViewModelCreator.get()
    }

    override fun inject(fragment: GalleryFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = galleryViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: LoginFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.devicePreferences = devicePreferencesProvider.get()
        // LoginFragment receives the same session manager singleton that the interceptors and the
        // login view model use.
        fragment.sessionManager = sessionManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(loginViewModelFactory))
    }

    override fun inject(fragment: ProfileFragment) {
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(profileViewModelFactory))
    }

    override fun inject(fragment: OnboardingPreferencesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        // Two separate lazy wrappers: the progress factory and the preferences factory are each
        // created once per fragment instance, on first use.
        fragment.progressViewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingProgressViewModelFactory))
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingPreferencesViewModelFactory))
    }

    override fun inject(activity: MainActivity) {
        activity.analyticsManager = analyticsManagerProvider.get()
        activity.userPreferences = userPreferencesProvider.get()
        // This call builds a new SessionTracker for the activity. The tracker is not cached, but
        // all four of its inputs are singletons.
        activity.sessionTracker = sessionTracker()
        activity.castManager = castManagerProvider.get()
        activity.mainViewModelFactory = mainViewModelCreator.get()
        activity.rateUsViewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(ratingViewModelFactory))
        // The review manager is created directly on every inject and is not held by the component.
        val context = contextProvider.get()
        val applicationContext = context.applicationContext
        // Context.getApplicationContext() may return null. In that case the shared context itself
        // is passed to ReviewManagerFactory.create.
        val reviewContext = applicationContext ?: context
        val reviewManager = ReviewManagerFactory.create(reviewContext)
        activity.inAppReviewManager = reviewManager
    }

    override fun inject(fragment: MoviesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        // Resolves the cast manager singleton without keeping it on the fragment.
        castManagerProvider.get()
        fragment.viewModelCreator = moviesViewModelCreator.get()
    }

    override fun inject(fragment: ProfileSelectFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = profileSelectViewModelCreator.get()
    }

    override fun inject(fragment: HighlightsFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelCreator = highlightsViewModelCreator.get()
    }

    /**
     * This is unscoped and builds a new tracker on every call. HomeFragment and MainActivity
     * therefore never share a tracker, although they share the route, account, profile and history
     * singletons inside it.
     */
    fun sessionTracker(): SessionTracker {
        return SessionTracker(
            routePreferencesProvider.get(),
            accountPreferencesProvider.get(),
            profileRepositoryProvider.get(),
            historyPreferencesProvider.get()
        )
    }

    override fun inject(fragment: ShowsFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(showsViewModelFactory))
    }

    override fun inject(fragment: HudFragment) {
        fragment.hudViewModelCreator = hudViewModelCreator.get()
        fragment.playerViewModelCreator = playerViewModelCreator.get()
        // The player config is a singleton, so this reads playerSchedulers from the same config
        // that the player factories use.
        val playerConfig = playerConfigProvider.get()
        val playerSchedulers = playerConfig.playerSchedulers
        // playerSchedulers is a property of the config. This check throws NullPointerException at
        // inject time if it is null, instead of leaving a null field on the fragment.
        Preconditions.checkNotNullFromProvides(playerSchedulers)
        fragment.playerSchedulers = playerSchedulers
    }

    override fun inject(fragment: BrowseHostFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
    }

    override fun inject(fragment: OnboardingSummaryFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingSummaryViewModelFactory))
    }

    override fun inject(fragment: ProfileOverviewFragment) {
        // Same view-model factory type as ProfileFragment, but a separate lazy wrapper, so each
        // fragment instance gets its own factory.
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(profileViewModelFactory))
    }

    override fun inject(fragment: TeamsFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(teamsViewModelFactory))
    }

    override fun inject(activity: SplashActivity) {
        activity.analyticsManager = analyticsManagerProvider.get()
        activity.viewModelFactory = ProviderViewModelFactory(splashViewModelFactory)
        activity.launchPreferences = launchPreferencesProvider.get()
        // This calls the provide function directly, so the value is recomputed on each inject from
        // applicationModule and the shared context, not taken from a provider.
        activity.applicationValue = ApplicationValueFactory.provide(applicationModule, contextProvider.get())
    }

    override fun inject(fragment: RailFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = railViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: GridFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = gridViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: ChannelsFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(channelsViewModelFactory))
    }

    override fun inject(activity: VideoPlayerActivity) {
        activity.castManager = castManagerProvider.get()
        // The video-player view-model factory is unscoped, and the lazy wrapper gives each
        // activity instance its own factory.
        activity.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(videoPlayerViewModelFactory))
    }

    override fun inject(app: App) {
        // The same analytics manager singleton is also given to MainActivity, SplashActivity and
        // the view models.
        app.analyticsManager = analyticsManagerProvider.get()
    }

    override fun inject(fragment: ProfileEditFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(profileEditViewModelFactory))
    }

    override fun inject(fragment: OnboardingCompletionFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingCompletionViewModelFactory))
    }

    override fun inject(fragment: ProfileNameFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(profileNameViewModelFactory))
    }

    override fun inject(fragment: EpisodeListFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelCreator = episodeListViewModelCreator.get()
    }

    override fun inject(fragment: CarouselFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = carouselViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: EventsFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(eventsViewModelFactory))
    }

    override fun inject(fragment: PlayerOverlayFragment) {
        // Schedulers are taken from the player config before the view-model creator is assigned. A
        // null value fails here, at inject time.
        val playerConfig = playerConfigProvider.get()
        val playerSchedulers = playerConfig.playerSchedulers
        Preconditions.checkNotNullFromProvides(playerSchedulers)
        fragment.playerSchedulers = playerSchedulers
        fragment.playerViewModelCreator = playerViewModelCreator.get()
    }

    override fun inject(fragment: OnboardingSelectionFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.progressViewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingProgressViewModelFactory))
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingSelectionViewModelFactory))
    }

    override fun inject(fragment: OnboardingIntroFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(onboardingIntroViewModelFactory))
    }

    override fun inject(fragment: ChannelListFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelCreator = channelListViewModelCreator.get()
    }

    override fun inject(fragment: PlayerFragment) {
        fragment.playerViewModelCreator = playerViewModelCreator.get()
        // The player and HUD creators are the same instances that BasePlayerFragment, HudFragment
        // and PlayerOverlayFragment receive.
        fragment.hudViewModelCreator = hudViewModelCreator.get()
    }

    override fun inject(fragment: ShelfFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.viewModelCreator = shelfViewModelCreator.get()
        fragment.castManager = castManagerProvider.get()
    }

    override fun inject(fragment: SeriesFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        fragment.castManager = castManagerProvider.get()
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(seriesViewModelFactory))
    }

    override fun inject(fragment: BrowseFragment) {
        fragment.backStackVMFactory = backStackVMFactory.get()
        // The browse view-model factory wraps the unscoped content-panel repository factory, so
        // each new factory requests a new repository.
        fragment.viewModelFactory = LazyViewModelFactory(DoubleCheck.lazy(browseViewModelFactory))
    }
}
