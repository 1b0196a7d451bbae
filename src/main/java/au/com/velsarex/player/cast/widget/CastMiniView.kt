/*
 * Shows a cast mini controller that switches between the standard transport row (rewind,
 * play/pause, fast-forward, speed, live) and a layout built around custom action buttons, by
 * rewriting ConstraintSet connections on castControlBottomLayout. onStateChanged decides which
 * layout applies: applyActionsLayout first runs setupActions to install tap and swipe listeners,
 * and a right swipe on those listeners goes through performCastAction back to applyDefaultLayout,
 * while a left swipe on the bottom layout brings the actions back. The actionsShown and hasActions
 * flags are shared by the layouts and the listeners. updateTitle works on its own, toggling the
 * whole control root by media and session state. castManager must be assigned before any click,
 * tap or swipe reaches it.
 */
package au.com.velsarex.player.cast.widget

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import au.com.velsarex.flash.R
import app.cast3.CastManager
import app.rx.CastActionButtonModel
import app.rx.CastCustomActionsModel
import app.evsania.CastStateListener
import cast.ui.SwipeTouchListener
import cast.ui.getCastSession
import cast.ui.getRemoteMediaClient
import databinding.CastMiniViewBinding
import app.browse.model.VideoId
import app.player.control.CastMiniControls

/**
 * Mini cast controller that switches between the playback controls and custom action
 * buttons by updating the constraints in code.
 */
class CastMiniView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0), CastStateListener {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Does nothing unless the actions layout is showing, so a right swipe on the default
         * layout sends no dismiss action. Otherwise it sends the dismiss action when there is one
         * and returns to the default layout, which clears actionsShown, so repeated swipes send
         * the dismiss action only once per actions layout.
         */
        private fun performCastAction(
            view: CastMiniView,
            action: CastActionButtonModel?
        ) {
            view.apply {
                if (!actionsShown) return
                action?.let { castManager.sendCustomAction(it) }
                applyDefaultLayout()
            }
        }
    }

    /**
     * Assigned in init by inflating with attachToParent set to true, so the inflated layout
     * becomes this FrameLayout's child.
     */
    private val binding: CastMiniViewBinding

    /**
     * Read by the top layout click, the button listeners and performCastAction; reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var castManager: CastManager

    /**
     * Read only inside updateTitle's refresh branch, so a change shows up only on the next call
     * where needsRefresh is true.
     */
    var showPlaybackSpeed: Boolean = false

    // Reduce duplicate work setting content when there is no change
    private var needsRefresh: Boolean = true

    // Either use the default minimised card or the actions related constraints
    private var actionsShown: Boolean = false

    // Whether the current state provides a primary or secondary action
    private var hasActions: Boolean = false

    var listener: (videoId: VideoId) -> Unit =
        { _: VideoId -> }

    /**
     * While set, a tap on the mini view does not open the video (read by ClickHandler).
     */
    var shouldPreventInteraction: Boolean = false

    /**
     * This view's controls, as CastManager binds them to the remote media client.
     */
    val controls: CastMiniControls
        get() = with(binding) {
            // The getter builds a new CastMiniControls on every access, each wrapping the same
            // binding views.
            CastMiniControls(
                this@CastMiniView, castControlLiveBtn, castControlTimeBar, castControlTimeSeparator,
                castControlTimeContainer, castControlFfBtn, castControlRwBtn, castControlPlayPauseBtn,
                castControlPlaySpeedBtn, castControlPosition, castControlDuration, castControlTitle,
                castControlProgressBar
            )
        }

    init {
        binding = CastMiniViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Runs while hasActions is still false, so the bottom layout starts with no touch listener
        // and only the top layout's expand click is active.
        attachListeners()
    }

    /**
     * The default layout re-enables the time bar that this disables, and it also clears the button
     * listeners set here.
     */
    private fun setupActions(actions: CastCustomActionsModel?) {
        // Extract optional actions
        val primaryAction = actions?.primaryAction
        val secondaryAction = actions?.secondaryAction
        val hideAction = actions?.dismissAction

        with(binding) {
            // Disabled so dragging the time bar cannot seek while the action gestures own the
            // bottom area.
            castControlTimeBar.setTouchEnabled(false)
            // Both buttons are hidden first, so a button missing from the new model does not stay
            // visible with the previous title.
            mainActionButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE

            primaryAction?.let { action ->
                mainActionButton.text = action.buttonTitle
                mainActionButton.visibility = View.VISIBLE
                mainActionButton.setOnTouchListener(
                    PrimaryButtonTouchListener(
                        action,
                        hideAction,
                        mainActionButton.context
                    )
                )
            }

            secondaryAction?.let { action ->
                secondaryButton.text = action.buttonTitle
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.setOnTouchListener(
                    SecondaryButtonTouchListener(
                        action, hideAction, secondaryButton.context
                    )
                )
            }

            // Installed even when actions is null; the listener keeps this model, so a later left
            // swipe reapplies exactly these actions until the next call replaces it.
            castControlBottomLayout.setOnTouchListener(
                BottomLayoutTouchListener(
                    actions, hideAction, castControlBottomLayout.context
                )
            )
        }
    }

    override fun onStateChanged(actions: CastCustomActionsModel?) {
        // Only primary or secondary actions count; a model carrying just a dismiss action, or a
        // null model, gives false and the default layout.
        hasActions = actions?.primaryAction != null || actions?.secondaryAction != null

        if (hasActions) {
            applyActionsLayout(actions)
        } else {
            applyDefaultLayout()
        }
    }

    /**
     * Three cases: a media session shows the full controls, a live session without media shows
     * only the top layout, and anything else hides the whole control root.
     */
    override fun updateTitle() {
        val deviceName = context.getCastSession()?.castDevice?.friendlyName
        val client = context.getRemoteMediaClient()
        if (client?.hasMediaSession() == true) {

            // deviceName may be null when there is no session or device, and it is passed into the
            // string format as it stands.
            val title = context.getString(R.string.playing_on, deviceName)
            // The full controls are set up once per refresh cycle; the other two branches set
            // needsRefresh again so the next media session redraws them.
            if (needsRefresh) {
                needsRefresh = false

                with(binding) {
                    castControlPlaySpeedBtn.visibility =
                        if (showPlaybackSpeed) View.VISIBLE else View.GONE
                    castControlTitle.visibility = View.VISIBLE

                    // The title is written only when blank, so existing non-blank text is kept.
                    if (castControlTitle.text.isBlank()) {
                        castControlTitle.text = title
                    }

                    castControlRoot.visibility = View.VISIBLE
                    // The speed button is set just above, and the live button and progress bar are
                    // excluded so their visibility is left as it is.
                    castControlRoot.children.filter {
                        it !in listOf(
                            castControlPlaySpeedBtn,
                            castControlLiveBtn,
                            castControlProgressBar
                        )
                    }.forEach { it.visibility = View.VISIBLE }
                }
            }
        } else if (context.getCastSession()?.let { !it.isDisconnected && !it.isDisconnecting } == true) {
            needsRefresh = true

            binding.castControlTitle.setAssetTitle(deviceName)

            binding.castControlRoot.apply {
                visibility = View.VISIBLE
                // Every child except the top layout is hidden, leaving only the title area.
                children.filter { it != binding.castControlTopLayout }
                    .forEach { it.visibility = View.GONE }
            }
        } else {
            needsRefresh = true
            binding.castControlRoot.visibility = View.GONE
        }
    }

    // Additional listeners which may interfere with tap / swipe gestures. This is
    // called when interactive action controls are hidden
    private fun attachListeners() {
        with(binding) {
            // Button listeners are removed because the buttons are off screen in the default
            // layout.
            mainActionButton.setOnTouchListener(null)
            secondaryButton.setOnTouchListener(null)

            castControlTopLayout.setOnClickListener { castManager.onExpand() }

            // While actions exist the bottom layout keeps its swipe listener, so after a
            // right-swipe dismiss a left swipe can still bring the actions back.
            if (!hasActions) {
                castControlBottomLayout.setOnTouchListener(null)
            }
        }
    }

    // Returns to the default application state. This is called by the default set up
    // and by the swipe right gesture event
    private fun applyDefaultLayout() {
        // Reattaching listeners first clears the button touch listeners installed by setupActions.
        attachListeners()
        with(binding) {
            // Re-enable interactivity
            castControlTimeBar.setTouchEnabled(true)
            castControlRwBtn.visibility = View.VISIBLE
            castControlPlayPauseBtn.visibility = View.VISIBLE
            castControlFfBtn.visibility = View.VISIBLE

            ConstraintSet().run {
                clone(castControlBottomLayout)

                // Chains the transport buttons left to right from the parent start: rewind,
                // play/pause, fast-forward, speed, live.
                connect(
                    R.id.cast_control_rw_btn,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_play_pause_btn,
                    ConstraintSet.START,
                    R.id.cast_control_rw_btn,
                    ConstraintSet.END
                )
                connect(
                    R.id.cast_control_ff_btn,
                    ConstraintSet.START,
                    R.id.cast_control_play_pause_btn,
                    ConstraintSet.END
                )
                connect(
                    R.id.cast_control_play_speed_btn,
                    ConstraintSet.START,
                    R.id.cast_control_ff_btn,
                    ConstraintSet.END
                )
                connect(
                    R.id.cast_control_live_btn,
                    ConstraintSet.START,
                    R.id.cast_control_play_speed_btn,
                    ConstraintSet.END
                )

                // Clears the END-to-parent-START anchors set by the actions layout; left in place
                // they would hold the buttons off the left edge.
                clear(R.id.cast_control_rw_btn, ConstraintSet.END)
                clear(R.id.cast_control_play_pause_btn, ConstraintSet.END)
                clear(R.id.cast_control_ff_btn, ConstraintSet.END)
                clear(R.id.cast_control_play_speed_btn, ConstraintSet.END)
                clear(R.id.cast_control_live_btn, ConstraintSet.END)

                // Clears the start anchor the actions layout placed on the main action button
                // before re-anchoring to the progress bar.
                clear(R.id.cast_control_time_container, ConstraintSet.START)
                connect(
                    R.id.cast_control_time_container,
                    ConstraintSet.START,
                    R.id.cast_control_progress_bar,
                    ConstraintSet.START,
                    context.resources.getDimension(R.dimen.custom_action_button_margin_no_button)
                        .toInt()
                )

                // The time bar spans the parent with the no-button margin at its end.
                connect(
                    R.id.cast_control_time_bar,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_time_bar,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    context.resources.getDimension(R.dimen.custom_action_button_margin_no_button)
                        .toInt()
                )

                // Starting the main action button at the parent's end, with its END cleared, puts
                // it just past the right edge.
                connect(
                    R.id.main_action_button,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                clear(R.id.main_action_button, ConstraintSet.END)

                // Restores the time labels that the actions layout dimmed to 0.2.
                castControlTimeContainer.children.forEach { it.alpha = 1f }

                // Restore the time bar's alpha once the new layout has been applied
                castControlBottomLayout.addOnLayoutChangeListener(
                    FullAlphaOnLayoutListener(
                        this@with
                    )
                )

                applyTo(castControlBottomLayout)
                TransitionManager.beginDelayedTransition(castControlBottomLayout)

                // With this false, performCastAction ignores right swipes until the actions layout
                // is applied again.
                actionsShown = false
            }
        }
    }

    // Generates a constraint set that allows us to repurpose the UI to display action
    // controls. This can be used for first set up or reset when the content changes
    private fun applyActionsLayout(actions: CastCustomActionsModel?) {
        // Runs setupActions first so the buttons have titles, visibility and listeners before the
        // constraints bring them on screen.
        setupActions(actions)
        with(binding) {
            ConstraintSet().run {
                clone(castControlBottomLayout)

                // Each transport button gets its END tied to the parent's START and its START
                // cleared below, which places it wholly off the left edge.
                connect(
                    R.id.cast_control_rw_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_play_pause_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_ff_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_play_speed_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.cast_control_live_btn,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )

                clear(R.id.cast_control_rw_btn, ConstraintSet.START)
                clear(R.id.cast_control_play_pause_btn, ConstraintSet.START)
                clear(R.id.cast_control_ff_btn, ConstraintSet.START)
                clear(R.id.cast_control_play_speed_btn, ConstraintSet.START)
                clear(R.id.cast_control_live_btn, ConstraintSet.START)

                // The main action button spans the parent from start to end.
                connect(
                    R.id.main_action_button,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    R.id.main_action_button,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                clear(R.id.cast_control_time_bar, ConstraintSet.START)
                // The time bar and time container both start at the main action button's start
                // plus the custom action margin.
                connect(
                    R.id.cast_control_time_bar,
                    ConstraintSet.START,
                    R.id.main_action_button,
                    ConstraintSet.START,
                    context.resources.getDimension(R.dimen.custom_action_button_margin)
                        .toInt()
                )
                clear(R.id.cast_control_time_container, ConstraintSet.START)
                connect(
                    R.id.cast_control_time_container,
                    ConstraintSet.START,
                    R.id.main_action_button,
                    ConstraintSet.START,
                    context.resources.getDimension(R.dimen.custom_action_button_margin)
                        .toInt()
                )

                // Dims the time labels while actions are shown; applyDefaultLayout sets them back
                // to 1.
                castControlTimeContainer.children.forEach { it.alpha = .2f }

                // Dim the time bar once the new layout has been applied
                castControlBottomLayout.addOnLayoutChangeListener(
                    DimmedOnLayoutListener(
                        this@with
                    )
                )

                applyTo(castControlBottomLayout)
                TransitionManager.beginDelayedTransition(castControlBottomLayout)

                // Enables performCastAction, so a right swipe now dismisses.
                actionsShown = true
            }
        }
    }

    /**
     * An inner class so it can reach castManager; a tap sends this button's action and a right
     * swipe dismisses through performCastAction.
     */
    private inner class PrimaryButtonTouchListener(
        private val action: CastActionButtonModel,
        private val dismissAction: CastActionButtonModel?,
        context: Context
    ) : SwipeTouchListener(context) {
        override fun onSingleTap() = castManager.sendCustomAction(action)
        override fun onSwipeRight() = performCastAction(this@CastMiniView, dismissAction)
    }

    /**
     * Same behaviour as the primary listener, attached to the secondary button.
     */
    private inner class SecondaryButtonTouchListener(
        private val action: CastActionButtonModel,
        private val dismissAction: CastActionButtonModel?,
        context: Context
    ) : SwipeTouchListener(context) {
        override fun onSingleTap() = castManager.sendCustomAction(action)
        override fun onSwipeRight() = performCastAction(this@CastMiniView, dismissAction)
    }

    /**
     * hasActions is read at swipe time, but the reapplied model is the one captured when the
     * listener was created.
     */
    private inner class BottomLayoutTouchListener(
        private val actions: CastCustomActionsModel?,
        private val dismissAction: CastActionButtonModel?,
        context: Context
    ) : SwipeTouchListener(context) {
        override fun onSwipeLeft() {
            if (hasActions) applyActionsLayout(actions)
        }
        override fun onSwipeRight() = performCastAction(this@CastMiniView, dismissAction)
    }

    /**
     * Removes itself on its first layout change, so it sets the time bar to full alpha only once
     * per add.
     */
    class FullAlphaOnLayoutListener(private val binding: CastMiniViewBinding) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            binding.castControlTimeBar.alpha = 1f
        }
    }

    /**
     * One-shot in the same way, dimming the time bar to 0.2 after the actions layout is laid out.
     */
    class DimmedOnLayoutListener(private val binding: CastMiniViewBinding) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            binding.castControlTimeBar.alpha = .2f
        }
    }

}
