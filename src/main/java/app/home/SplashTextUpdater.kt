/*
 * Applies a splash UI state to the splash activity's views. It sets the welcome text's visibility
 * and reveals one randomly chosen welcome message character by character. It also sets up the
 * sponsor banner's image, its click listener and the navigation delay.
 */
package app.home

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.splash.SplashUiState
import app.ui.RevealEndListener
import app.ui.RevealTextListener
import au.com.velsarex.common.utils.loadImageWithDefaults
import au.com.velsarex.mobile.SplashActivity
import kotlin.random.Random

class SplashTextUpdater(val activity: SplashActivity) : (SplashUiState) -> Unit {
    override fun invoke(uiState: SplashUiState) {
        with(activity.binding) {
            activity.binding.welcomeText.isVisible = uiState.isWelcomeVisible
            val messageView = activity.binding.welcomeText
            // With an empty message list nothing is picked, which also keeps Random.nextInt from
            // receiving a zero bound, which would throw.
            if (uiState.welcomeMessages.isNotEmpty()) {
                val message =
                    uiState.welcomeMessages[Random.nextInt(uiState.welcomeMessages.size)]
                messageView.apply {
                    // Any earlier reveal is stopped before a new one starts; its listeners are
                    // removed first so that cancelling does not run its end listener.
                    revealAnimator?.let { animator ->
                        animator.removeAllListeners()
                        animator.cancel()
                    }

                    val animator =
                        ValueAnimator.ofInt(0, message.length).apply {
                            startDelay = revealStartDelay.toLong()
                            // Duration grows with message length: a 10-character message with a
                            // revealInterval of 50 runs for 500 ms after the start delay.
                            duration = (revealInterval * message.length).toLong()
                            interpolator = LinearInterpolator()
                            addUpdateListener(RevealTextListener(messageView, message))
                            addListener(RevealEndListener(messageView))
                        }
                    // start the animator
                    with(animator) { start() }
                    revealAnimator = animator
                }
            }
            val sponsorUiModel = uiState.sponsorUiModel
            if (sponsorUiModel != null) {
                sponsor.isVisible = sponsorUiModel.isSponsorVisible
                // The sponsor's navigation delay becomes the activity's startTime, which
                // UpdateStateHandler later uses to delay leaving the splash.
                activity.startTime = sponsorUiModel.navigationDelay
                with(activity.binding) {
                    sponsor.apply {
                        val banner = sponsorUiModel.banner
                        loadImageWithDefaults(banner?.imageUrl)
                        setOnClickListener(BannerClickListener(banner, activity))
                    }
                }
            }
        }
    }
}
