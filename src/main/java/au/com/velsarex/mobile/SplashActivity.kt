/*
 * Shows the launch screen. It builds a binding from the inflated layout, then checks a boolean
 * resource. If set, it plays a bundled video sized to the screen; if not, it shows a static
 * background and asks the view model to check for an app update. Two view model streams drive the
 * rest: sponsorState updates the on-screen text, and destination decides what happens next. Each
 * is handled by an object given this activity. When video is on, playback is stopped in onPause
 * and started again in onResume.
 */
package au.com.velsarex.mobile

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import au.com.velsarex.common.widgets.SecondaryButton
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.AnimatedRevealText
import app.base.BaseActivity
import app.binding.VideoPlayerBinding
import app.eldalor.ProviderViewModelFactory
import app.home.SplashCompletionListener
import app.home.SplashPreparedListener
import app.home.SplashTextUpdater
import app.home.UpdateStateHandler
import app.onboarding.SplashCallbacks
import app.splash.SplashViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import javax.inject.Inject

class SplashActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<SplashViewModel>

    @Inject
    lateinit var launchNavigation: SplashCallbacks

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    val viewModel by viewModels<SplashViewModel> { viewModelFactory }
    private var showSplashVideo: Boolean = false
    lateinit var binding: VideoPlayerBinding
    var startTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory used by viewModels is set before
        // the view model can be requested.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val constraintLayout = view as ConstraintLayout
        // Each required view is checked, and a missing one fails at once with its resource name
        // instead of leaving a null in the binding.
        val horizontalGuideline = view.findViewById<Guideline>(R.id.horizontal_guideline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.horizontal_guideline))
        val splashVideo = view.findViewById<VideoView>(R.id.splash_video)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.splash_video))
        val sponsor = view.findViewById<ImageView>(au.com.velsarex.flash.R.id.sponsor)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sponsor))
        val switchProfileButton =
            view.findViewById<SecondaryButton>(au.com.velsarex.flash.R.id.switchProfileButton)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switchProfileButton))
        val welcomeText = view.findViewById<AnimatedRevealText>(au.com.velsarex.flash.R.id.welcomeText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.welcomeText))
        // The root layout is passed twice, as root and as content; content is the view that
        // receives the static background below.
        binding = VideoPlayerBinding(
            constraintLayout,
            constraintLayout,
            splashVideo,
            sponsor,
            welcomeText,
        )
        // Kept in a field because onPause and onResume read it as well.
        showSplashVideo = resources.getBoolean(R.bool.show_splash_video)
        setContentView(binding.root)

        if (showSplashVideo) {
            // Resource id of the splash video
            val videoPath = "android.resource://$packageName/2131886086"

            with(binding.videoView) {
                visibility = View.VISIBLE
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels

                val params = layoutParams as ConstraintLayout.LayoutParams
                // Negative margins push the video past the shorter screen edges by half the
                // difference. On a 1920x1080 landscape screen, topMargin is (1080-1920)/2 = -420,
                // applied to top and bottom, while left and right stay 0. In portrait, left and
                // right get the negative value instead.
                val topMargin = if (width > height) (height - width) / 2 else 0
                val rightMargin = if (height > width) (width - height) / 2 else 0
                params.topMargin = topMargin
                params.rightMargin = rightMargin
                params.bottomMargin = topMargin
                params.leftMargin = rightMargin
                layoutParams = params

                // The prepared listener is set before the URI, so it is in place when preparation
                // starts. Completion is handled by a listener that holds this activity.
                setOnPreparedListener(SplashPreparedListener())
                setVideoURI(Uri.parse(videoPath))
                setOnCompletionListener(SplashCompletionListener(this@SplashActivity))
            }
        } else {
            binding.content.setBackgroundResource(R.drawable.splash_bg)
            // The update check is started here only when no video is shown.
            viewModel.checkForAppUpdate()
        }

        // Observing with this activity ties both observers to its lifecycle, so they receive
        // values only while it is at least started.
        viewModel.sponsorState.observe(
            this,
            SplashTextUpdater(this),
        )

        viewModel.destination.observe(
            this,
            UpdateStateHandler(this),
        )
    }

    override fun onPause() {
        super.onPause()
        // Only the video path has anything to stop; the static background needs no pause handling.
        if (showSplashVideo) {
            binding.videoView.stopPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (showSplashVideo) {
            binding.videoView.start()
        }
    }

}
