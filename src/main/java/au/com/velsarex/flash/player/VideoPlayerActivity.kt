/*
 * Hosts a player fragment for a video taken from the launching intent or, failing that, from the
 * current cast session. handleIntent builds a VideoId and creates a PlayerFragment with an overlay
 * and media source and analytics factories. It then puts the fragment in the root container,
 * starts credential refresh and attaches the cast controller. New intents go through the same path
 * via the delay helper, and losing the back stack opens MainActivity.
 */
package au.com.velsarex.flash.player

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.flash.common.core.viewmodel.player.VideoPlayerViewModel
import app.flash.common.data.navigation.Destination
import app.flash.common.data.video.VideoId
import app.flash.common.inject.factory.ViewModelFactory
import app.flash.common.main.cast.CastPlayerController
import app.flash.common.main.databinding.ActivityPlayerBinding
import app.flash.common.main.player.AnalyticsBridgeFactory
import app.flash.common.main.player.MediaViewModelSourceFactory
import app.flash.common.main.player.PlayerOverlayFragment
import app.flash.common.main.player.VideoChangeHandler
import app.flash.common.player.cast.CastManager
import app.flash.common.player.ui.BasePlayerActivity
import app.flash.common.player.ui.PlaybackState
import app.flash.common.player.ui.PlayerFragment
import app.flash.common.player.ui.delay
import au.com.velsarex.flash.App
import au.com.velsarex.flash.MainActivity
import au.com.velsarex.flash.R
import javax.inject.Inject

class VideoPlayerActivity : BasePlayerActivity() {
    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VideoPlayerViewModel>
    
    val viewModel: VideoPlayerViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Created on first use in handleIntent, after castManager has been injected.
     */
    val castPlayer by lazy {
        CastPlayerController(castManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.component().inject(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is handled through the delay helper with 200L instead of inline.
        200L.delay {
            handleIntent(intent)
        }
    }

    /**
     * Fixed value reported to the base class; it stays PLAYING whatever the player does.
     */
    override val playbackState: PlaybackState = PlaybackState.PLAYING

    override fun onBackStackChanged(backStackLost: Boolean) {
        // Starts MainActivity without finishing this activity.
        if (backStackLost) {
            startActivity(
                Intent(this, MainActivity::class.java)
            )
        }
    }

    fun handleIntent(intent: Intent?) {
        // An intent destination takes precedence, and the cast asset is only used when the extra
        // is missing and the asset is a VideoId.
        val asset = intent
            ?.getParcelableExtra<Destination>(
                "extra_destination"
            )
            ?.let {
                VideoId(
                    it.assetId,
                    it.playerAnalyticsConfig,
                    it.analyticsEventNames,
                    it.analyticsVideoSourceHost,
                    it.playerConfig,
                    it.metadata,
                    it.defaultImageUri
                )
            } ?: castManager.getCurrentAsset() as? VideoId

        // With no usable asset the activity closes before any fragment is created.
        if (asset == null) {
            finish()
            return
        }

        val player = PlayerFragment.newInstance(asset) {
            viewModel.playerViewConfig()
        }

        player.setOverlayFragment(PlayerOverlayFragment())

        with(player) {
            playbackMediaViewModelSource = MediaViewModelSourceFactory(this@VideoPlayerActivity)
            playerAnalyticsBridge = AnalyticsBridgeFactory(this@VideoPlayerActivity)
        }

        // Drop a previously shown player before replacing it
        if (supportFragmentManager.findFragmentByTag(player.tag) != null) {
            supportFragmentManager.popBackStack()
        }

        // The replace uses a null tag and no addToBackStack, so the previous player fragment is
        // removed rather than kept behind the new one.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.activity_root,
                player,
                null
            )
            .commit()

        // Credential refresh starts again on every handled intent.
        viewModel.startCredentialRefresh()

        // The cast controller is bound to each new player, and the video change handler is given
        // this activity.
        castPlayer.attachPlayerView(player)
        player.setVideoChangeListener(
            videoChangeListener = VideoChangeHandler(this)
        )
    }
}
