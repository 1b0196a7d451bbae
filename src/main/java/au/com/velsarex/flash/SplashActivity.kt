/*
 * Shows a muted splash video and an animated welcome text, then either starts an immediate in-app
 * update or opens MainActivity. Whichever of the text animation end and the video completion comes
 * first sets navigationStarted and calls startUpdateOrDelay, so the handoff runs once. The view
 * model's update state picks the branch. A downloaded update produces a restart snackbar, both
 * from the updateState observer and from onUpdateDownloaded. Injection runs before super.onCreate
 * so the injected fields are set before the view model is first used.
 */
package au.com.velsarex.flash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flash.common.core.SnackbarUtils
import app.flash.common.core.update.AppUpdateInfoSource
import app.flash.common.core.viewmodel.splash.AppUpdateState
import app.flash.common.core.viewmodel.splash.SplashViewModel
import app.flash.common.inject.factory.ViewModelFactory
import app.flash.common.main.base.BaseActivity
import app.flash.common.main.databinding.ActivitySplashBinding
import app.flash.common.ui.text.SnackbarMessages
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    /**
     * Wait before opening MainActivity when no update is available; with 0 the posted block runs
     * on the next pass of the main looper.
     */
    @Inject
    @JvmField
    var restartDelayMillis: Long = 0

    @Inject
    lateinit var appUpdateInfoSource: AppUpdateInfoSource

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SplashViewModel>

    /**
     * Created on first access through viewModelFactory, which is only set once inject has run in
     * onCreate.
     */
    val viewModel: SplashViewModel by viewModels {
        viewModelFactory
    }

    lateinit var binding: ActivitySplashBinding

    /**
     * Set by whichever listener fires first, so the later one sees true and does nothing.
     */
    private var navigationStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        App.component().inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Whichever of the welcome text animation and the video completion ends first leads into
        // startUpdateOrDelay.
        binding.welcomeText.setAnimationEndListener {
            if (!navigationStarted) {
                navigationStarted = true
                startUpdateOrDelay()
            }
        }

        binding.splashVideo.setOnCompletionListener {
            // A completion that arrives after navigation or finishing has begun does not navigate again.
            if (!isFinishing && !navigationStarted) {
                navigationStarted = true
                startUpdateOrDelay()
            }
        }

        // Raw resource URI of the bundled startup video, built from the package name and the
        // resource id.
        val path = "android.resource://$packageName/${R.raw.startup_video}"
        with(binding.splashVideo) {
            // Set the Layout Params
            val displayMetrics = resources.displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            val deviceHeight = displayMetrics.heightPixels
            val params = layoutParams as ConstraintLayout.LayoutParams

            // Change margins at top and bottom to position video at center Vertically
            val availableSpace = if (deviceWidth > deviceHeight) {
                (deviceHeight - deviceWidth) / 2
            } else {
                0
            }
            // Only one pair of margins is nonzero: a screen taller than wide zeroes this pair, and
            // a square screen zeroes both.
            params.topMargin = availableSpace
            params.bottomMargin = availableSpace

            // Change margins at left and right to position video at center Horizontally
            val availableHorizontalSpace = if (deviceHeight > deviceWidth) {
                (deviceWidth - deviceHeight) / 2
            } else {
                0
            }
            // On a 1080x1920 portrait screen this is (1080 - 1920) / 2 = -420 for each side, while
            // the top and bottom margins stay 0.
            params.leftMargin = availableHorizontalSpace
            params.rightMargin = availableHorizontalSpace

            // Reassigning layoutParams makes the view apply the changed margins on the next layout
            // pass.
            layoutParams = params

            // The volume is set on the player passed to this callback, which only exists once
            // preparation is done.
            setOnPreparedListener { player ->
                player.setVolume(0f, 0f)
            }

            // Setting the URI starts preparation, and playback itself begins in onResume.
            setVideoURI(Uri.parse(path))
        }

        // An update state whose update has downloaded shows a restart snackbar while the activity
        // is started. Its action calls completeUpdate.
        viewModel.updateState.observe(this, Observer {
            // Any other state, or an available update that has not finished downloading, returns
            // without a snackbar.
            if ((it as? AppUpdateState.UpdateAvailable)?.update?.appUpdateInfo?.installStatus() != InstallStatus.DOWNLOADED) return@Observer
            val root = binding.root
            Snackbar.make(
                root,
                SnackbarMessages.getString(root.context, R.string.inapp_update_downloaded_message),
                Snackbar.LENGTH_LONG
            ).let { snackbar ->
                SnackbarUtils.action(
                    snackbar = snackbar,
                    actionResId = R.string.inapp_restart,
                    onClickListener = {
                        viewModel.appUpdateManager.completeUpdate()
                    }
                )
                snackbar.show()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the activity leaves the foreground.
        binding.splashVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        // Starts or resumes the video each time the activity returns to the foreground, including
        // the first time after onCreate.
        binding.splashVideo.start()
    }

    /**
     * Shows the same restart snackbar as the updateState observer but without checking the state;
     * its action calls completeUpdate to install the downloaded update.
     */
    override fun onUpdateDownloaded() {
        val root = binding.root
        Snackbar.make(
            root,
            SnackbarMessages.getString(root.context, R.string.inapp_update_downloaded_message),
            Snackbar.LENGTH_LONG
        ).let { snackbar ->
            SnackbarUtils.action(
                snackbar = snackbar,
                actionResId = R.string.inapp_restart,
                onClickListener = {
                    viewModel.appUpdateManager.completeUpdate()
                }
            )
            snackbar.show()
        }
    }

    /**
     * Reads the update state once, so a state that arrives later does not change the branch
     * already chosen.
     */
    fun startUpdateOrDelay() {
        when (val s = viewModel.updateState.value) {
            is AppUpdateState.UpdateAvailable -> {
                // Launches the Play immediate update flow with this activity as its host.
                viewModel.appUpdateManager.startUpdateFlow(
                    s.update.appUpdateInfo,
                    this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
                // Finishes at once, so MainActivity is never opened on this path.
                finish()
            }
            else -> {
                // Posting on the root view delays opening MainActivity by restartDelayMillis, and
                // the splash finishes in the same block so Back does not return to it.
                binding.root.postDelayed({
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }, restartDelayMillis)
            }
        }
    }
}
