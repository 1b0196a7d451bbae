/*
 * Hosts the app's main screen and wires injected services to two view models: view-model outputs
 * drive handlers for casting, errors, loading, review prompts and profile deep links. In onCreate,
 * injection has to come first, then the root fragment, the observers, the SDK setup and finally
 * deep-link intake. Deep links arrive from launch or new intents as a parcelable extra and go to
 * the main view model, with an empty default when absent. The open rate-us prompt type is kept
 * across recreation through the saved state.
 */
package au.com.velsarex.mobile

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import au.com.velsarex.flash.R
import app.base.BaseActivity
import callbacks.ActivityResultHandler
import app.cast3.CastManager
import com.braze.Braze
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.messaging.FirebaseMessaging
import com.newrelic.agent.android.NewRelic
import app.binding.CastMiniBinding as ActivityMainBinding
import analytics.youbora.DeepLinkHandler as DeepLinkHelper
import app.deeplink.DeepLinkContent as DeepLinkData
import app.deeplink.NoDeepLink as EmptyDeepLinkData
import app.home.CastMetadataHandler
import app.home.PlayerEventHandler as CastMiniViewTapHandler
import app.home.DeepLinkHandler
import app.home.ErrorStateHandler
import app.home.NotificationPermissionHandler
import app.home.HelpCentreLinkHandler
import app.home.PlayStoreOpener
import app.home.ProfileSelectionHandler
import app.home.PushTokenListener
import app.home.ReviewRequestListener
import app.home.ReviewPromptHandler
import javax.inject.Inject
import app.profile2.ProfileSelectionViewModel as MainViewModel
import app.profile2.ProfileSelectionViewModelFactory as MainViewModelFactory
import app.onboarding.FragmentNavigator
import app.rateus.RateUsViewModel
import app.ratings.RateUsDialog as RateUsDialogHelper
import app.ratings.FlowStage as RateUsPromptType
import app.eldalor.SavedStateViewModelFactory as StateViewModelFactory
import app.eldalor.ProviderViewModelFactory as ViewModelFactory

class MainActivity : BaseActivity() {

    @Inject
    lateinit var rootNavigation: FragmentNavigator

    @Inject
    lateinit var deepLinkHelper: DeepLinkHelper

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var rateUsViewModelFactory: ViewModelFactory<RateUsViewModel>

    @Inject
    lateinit var inAppReviewManager: ReviewManager

    /**
     * Holds the prompt now on screen; onSaveInstanceState stores it by enum name so onCreate can
     * show it again.
     */
    var currentRateUs: RateUsPromptType? = null
    var inAppReviewFlow: ReviewInfo? = null

    /**
     * Created on first access and keeps the extras of the intent current at that moment as its
     * saved-state defaults, so later intents from onNewIntent do not reach it.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            this,
            StateViewModelFactory(mainViewModelFactory, this, intent.extras)
        )[MainViewModel::class.java]
    }

    val rateUsViewModel by viewModels<RateUsViewModel> {
        rateUsViewModelFactory
    }

    val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer because a result launcher has to be registered before the
     * activity reaches the started state.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this)
    )

    private val rateUsDialogHolder by lazy {
        RateUsDialogHelper(this, DialogActionHandler(this))
    }

    /**
     * MainFragment observes profile emissions only when no active observer exists yet. An emission
     * reaches handleDeepLink only when a user id is stored, and a null emission fails at the
     * non-null assertion.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MainFragment && !mainViewModel.profilesObservable.hasActiveObservers()) {
            mainViewModel.profilesObservable.observe(this) { deepLinkData ->
                if (mainViewModel.userPreferenceRepository.userId.isNotEmpty()) {
                    deepLinkHelper.handleDeepLink(deepLinkData!!)
                }
            }
        }
    }

    /**
     * The default back handling runs only when the navigator reports that it cannot go back.
     */
    override fun onBackPressed() {
        val nav = rootNavigation
        if (!nav.canGoBack())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because restoring fragments there calls
        // onAttachFragment, which builds mainViewModel from the injected factory.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        rootNavigation.addFragment(supportFragmentManager)

        mainViewModel.metadataLiveData.observe(this, CastMetadataHandler(this))
        mainViewModel.errorLiveData.observe(this, ErrorStateHandler(this))
        mainViewModel.loadingObservable.observe(this, NotificationPermissionHandler(this))
        rateUsViewModel.reviewPrompt.observe(this, ReviewPromptHandler(this))
        rateUsViewModel.helpCentreLink.observe(this, HelpCentreLinkHandler(this))
        rateUsViewModel.playStoreLink.observe(this, PlayStoreOpener(this))
        mainViewModel.metadataSubject.observe(this, ProfileSelectionHandler(this))

        NewRelic.withApplicationToken(getString(R.string.new_relic_token)).start(applicationContext)


        // A null or empty receiver id skips all cast setup.
        val cast = (mainViewModel.userPreferenceRepository.chromecastReceiverAppId ?: "").takeIf { it.isNotEmpty() }

        if (cast != null) {
            val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            // options ends up null when Play services do not report SUCCESS or when getting the
            // shared cast context throws, so the receiver id is then never applied.
            val options =
                if (playServicesStatus == ConnectionResult.SUCCESS) {
                    try {
                        CastContext.getSharedInstance(this)
                    } catch (e: Exception) {
                        timber.log.Timber.e(e, "Unable to initialize cast context")
                        null
                    }
                } else {
                    timber.log.Timber.w("Unable to initialize cast context - play services status: $playServicesStatus")
                    null
                }

            // Also refreshes the route selectors of cast buttons that were set up earlier
            options?.setReceiverApplicationId(cast)
        }

        // The mini controller is set up even when no cast context was configured above.
        castManager.setupCastMiniViewController(
            binding.castMiniView,
            CastMiniViewTapHandler(this)
        )

        FirebaseMessaging.getInstance().token.addOnCompleteListener(PushTokenListener(this))

        // The stored user id is passed as it is, even when it is empty.
        Braze.getInstance(this).changeUser(mainViewModel.userPreferenceRepository.userId)

        inAppReviewManager.requestReviewFlow().apply {
            addOnCompleteListener(ReviewRequestListener(this@MainActivity))
        }

        mainViewModel.profilesObservable.observe(this, DeepLinkHandler(this))

        // On a fresh launch the launching intent's deep link is handled. After recreation it is
        // not handled again; the saved prompt comes back instead.
        if (savedInstanceState == null) {
            val deepLinkBridgeIntentData =
                intent.getParcelableExtra<DeepLinkData>("deeplink_intent_data")
                    ?: EmptyDeepLinkData


            mainViewModel.handleDeepLinkData(deepLinkBridgeIntentData)
        } else {
            val value = savedInstanceState.getString("current_rate_us")
            // valueOf throws IllegalArgumentException if the saved name matches no constant; a
            // missing key gives null and no prompt.
            this.currentRateUs = value?.let { RateUsPromptType.valueOf(it) }

            currentRateUs?.let { showRateUsPrompt(it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later reads of intent return this one.
        setIntent(intent)

        // A missing extra becomes EmptyDeepLinkData, so handleDeepLinkData always gets a value.
        val intentData = intent?.getParcelableExtra<DeepLinkData>("deeplink_intent_data")
            ?: EmptyDeepLinkData
        mainViewModel.handleDeepLinkData(intentData)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no prompt is open, which the restore path reads back as no prompt.
        outState.putString("current_rate_us", currentRateUs?.name)
    }

    fun setCastMiniViewVisible(visible: Boolean) {
        binding.castMiniView.isVisible = visible
    }

    fun showRateUsPrompt(type: RateUsPromptType) {
        // The type is recorded before the switch, so even a type with no dialog branch is saved
        // and restored.
        currentRateUs = type

        when (type) {
            RateUsPromptType.PRIMARY -> {
                rateUsDialogHolder.showPrimaryPrompt()
            }
            RateUsPromptType.SECONDARY_POSITIVE -> {
                rateUsDialogHolder.showPositiveFlow()
            }
            RateUsPromptType.SECONDARY_NEGATIVE -> {
                rateUsDialogHolder.showNegativeFlow()
            }
            else -> {
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
