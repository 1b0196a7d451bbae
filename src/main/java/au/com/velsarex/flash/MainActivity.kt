/*
 * Hosts the main screen: it injects its dependencies, shows the inflated layout, hands the
 * fragment manager to RootNavigation, observes cast state and playback errors on MainViewModel,
 * starts New Relic and wires the cast mini view's controls into CastManager. Each new intent
 * replaces the stored deep link and passes it to the view model. On API levels above R with
 * picture-in-picture, onStart binds DummyService and onDestroy unbinds it. The in-app update
 * notification and the restart snackbar both act on the appUpdateManager supplied by BaseActivity.
 */
package au.com.velsarex.flash

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.core.shared.analytics.NewRelicHelper
import app.core.shared.deeplink.model.DeepLinkData
import app.core.shared.deeplink.model.EmptyDeepLinkData
import app.core.shared.feature.addAction
import app.core.shared.feature.navigation.RootNavigation
import app.core.shared.feature.screens.main.MainViewModel
import app.core.shared.feature.screens.main.MainViewModelFactory
import app.core.shared.main.CastStateObserver
import app.core.shared.main.CastTapHandler
import app.core.shared.main.PlaybackErrorObserver
import app.core.shared.main.base.BaseActivity
import app.core.shared.main.databinding.ActivityMainBinding
import app.core.shared.main.inappupdate.UpdateCompleteListener
import app.core.shared.main.inappupdate.UpdateDownloadListener
import app.core.shared.player.cast.CastManager
import app.core.shared.player.cast.controls.CastControlViews
import app.core.shared.ui.snackbar.SnackbarMessages
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject

class MainActivity : BaseActivity() {

    /**
     * Deferred because the initializer reads mainViewModelFactory, a lateinit field only set by
     * injection in onCreate; building the view model at construction would read it uninitialized.
     */
    private val mainViewModelLazy: Lazy<ViewModel> = lazy(MainViewModelInitializer(
        this,
        this
    ))

    private val bindingLazy: Lazy<ActivityMainBinding> = lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var rootNavigation: RootNavigation

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var newRelicHelper: NewRelicHelper

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    private val serviceConnection = MainServiceConnection()

    /**
     * Holds the latest deep link and stays EmptyDeepLinkData until onNewIntent delivers one.
     */
    private var deepLinkData: DeepLinkData = EmptyDeepLinkData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any code in
        // the base class or the later steps can read them.
        App.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        rootNavigation.attachFragmentManager(supportFragmentManager)

        // This first use of mainViewModel runs MainViewModelInitializer, which is why it must come
        // after the injection above.
        mainViewModel.castState.observe(this,
            CastStateObserver(
                this
            )
        )
        mainViewModel.playbackError.observe(this,
            PlaybackErrorObserver(
                this
            )
        )

        val newRelicToken = getString(R.string.new_relic_token)
        NewRelic.withApplicationToken(newRelicToken).start(newRelicHelper.application)

        // Inside run, castManager on the left is the mini view's property; the qualified right
        // side is the activity's injected instance.
        binding.castMiniView.run {
            castManager = this@MainActivity.castManager
            tapHandler = CastTapHandler(
                this@MainActivity
            )
        }

        // TODO: Is this needed?
        val controlViews = binding.castMiniView.binding.let {
            CastControlViews(
                binding.castMiniView,
                it.castControlExpandBtn,
                it.castControlTimeBar,
                it.castControlPositionSeparator,
                it.castControlTimeContainer,
                it.castControlFfBtn,
                it.castControlRwBtn,
                it.castControlPlayPauseBtn,
                it.castControlStopBtn,
                it.castControlPlaybackPosition,
                it.castControlDuration,
                it.castControlTitle,
                it.castControlProgressBar
            )
        }
        // The holder is detached before its views are swapped and reattached afterwards, then the
        // cast state is refreshed for the new views; when the views compare equal nothing is
        // touched.
        if (controlViews != castManager.evsaNiaHolder.controlViews) {
            castManager.detachControlsHolder(castManager.evsaNiaHolder)
            castManager.evsaNiaHolder.controlViews = controlViews
            castManager.attachControlsHolder(castManager.evsaNiaHolder)
            castManager.updateCastState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (serviceBound) {
            unbindService(this)
        }
        // The service is only bound in onStart on qualifying devices, so elsewhere, for example on
        // API 30, unbinding throws IllegalArgumentException, which is logged and ignored.
        try {
            unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            x.a.a.d.e(e, "Could not unbind ${DummyService::class.java.simpleName}")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launch intent.
        setIntent(intent)
        // A null intent or a missing extra falls back to EmptyDeepLinkData, so the field is never
        // null.
        deepLinkData = intent?.getParcelableExtra("deeplink_intent_data") ?: EmptyDeepLinkData
        mainViewModel.deepLinkData.k(deepLinkData)
    }

    val binding: ActivityMainBinding
        get() = bindingLazy.value

    /**
     * The cast holds because MainViewModelInitializer always fetches MainViewModel from the
     * provider.
     */
    val mainViewModel: MainViewModel
        get() = mainViewModelLazy.value as MainViewModel

    override fun onBackPressed() {
        // Root navigation gets the first chance; the default back behaviour runs only when it
        // returns false.
        if (rootNavigation.handleBack()) {
            // Handled by the root navigation
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs only when appUpdateManager is non-null and its serviceShouldStopSelf flag is false;
     * that object serves as the Context throughout.
     */
    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        super.onServiceConnected(className, service)
        appUpdateManager?.let {
            if (!it.serviceShouldStopSelf) {
                val notificationChannelName = it.getString(R.string.inapp_update_notification_channel_name)
                it.notificationManager = NotificationManagerCompat.from(it)
                // The channel name doubles as the channel ID, so the builder's ID matches the
                // channel created below.
                it.notificationBuilder = NotificationCompat.Builder(it, notificationChannelName).let { builder ->
                    builder.setContentTitle(it.getString(R.string.inapp_update_notification_title))
                    builder.setContentText(it.getString(R.string.inapp_update_notification_text))
                    // TODO: Use correct icon
                    builder.setSmallIcon(R.drawable.ic_flash)
                    builder.setColor(Color.WHITE)
                    builder.setSilent(true)
                    builder
                }
                val notificationChannel = NotificationChannel(notificationChannelName, notificationChannelName, IMPORTANCE_DEFAULT)
                it.notificationManager.createNotificationChannel(notificationChannel)
                // TODO: Use WeakReference to prevent memory leak
                it.getAppUpdateManager().c(UpdateDownloadListener(it))
                it.getAppUpdateManager().b().c(p.e.a.e.a.h.d.a, UpdateCompleteListener(it, this, 0))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // VERSION_CODES.R is API 30, so this needs API 31 or newer as well as the
        // picture-in-picture feature.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            // TODO: What type of service should this be?
            val serviceIntent = Intent(this, DummyService::class.java)
            // TODO: Is this necessary, since bindService is called below
            startService(serviceIntent)
            // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound.
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun showInAppUpdateSnackbar() {
        val snackbar = Snackbar.make(binding.root, SnackbarMessages.getMessage(binding.root.context, R.string.inapp_update_downloaded_message), 5000)
        snackbar.addAction(R.string.inapp_restart) {
            appUpdateManager?.let {
                // Clears the flag that gates the notification setup in onServiceConnected before
                // the service stops itself.
                it.serviceShouldStopSelf = false
                it.getAppUpdateManager().a()
                it.stopSelf()
            }
        }
        snackbar.show()
    }

    fun setCastMiniViewVisibility(isVisible: Boolean) {
        // GONE drops the view from layout so it takes no space, unlike INVISIBLE.
        binding.castMiniView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
