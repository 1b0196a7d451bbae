package app.evsania

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.cast3.CastManager
import app.rx.CastActionButtonModel
import app.rx.CastCustomActionsModel
import au.com.velsarex.flash.R
import cast.ui.getCastSession
import cast.ui.getRemoteMediaClient
import cast.ui.SwipeTouchListener
import com.google.android.gms.cast.MediaStatus
import viewbinding.CastExpandedViewBinding

/**
 * View that represents the In-Session and Expanded view of EvsaNia.
 *
 * The view will manage displaying custom actions if they are present.
 * Primary and Secondary actions will have their respective buttons set up along with a dismiss
 * action available by swiping right on the view.
 */
public class CastExpandedView @JvmOverloads constructor(
    context: FragmentActivity,
) : FrameLayout(context, null, 0), CastStateListener {
    /**
     * True only while the latest state carried a primary or secondary action. It is set in
     * onStateChanged and gates swipe-left re-expansion.
     */
    private var hasCastSession: Boolean = false
    public var expanded: Boolean = false

    val binding: CastExpandedViewBinding

    init {
        binding = CastExpandedViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Clear the touch listeners of the action buttons
        binding.mainActionButton.setOnTouchListener(null)
        binding.secondaryButton.setOnTouchListener(null)
        // At construction hasCastSession is still false, so the bottom layout listener is always
        // cleared here.
        if (!hasCastSession) {
            binding.castControlBottomLayout.setOnTouchListener(null)
        }
    }

    public lateinit var castManager: CastManager

    /**
     * Both buttons start hidden, and each is shown only when its action exists. A null actions
     * model leaves both hidden, with no dismiss action to send.
     */
    private fun setupActions(actions: CastCustomActionsModel?) {
        val primaryAction = actions?.primaryAction
        val secondaryAction = actions?.secondaryAction
        val dismissAction = actions?.dismissAction

        // Turn off touch on time bar
        binding.castControlTimeBar.setTouchEnabled(false)

        binding.mainActionButton.run {
            visibility = GONE
        }

        binding.secondaryButton.run {
            visibility = GONE
        }
        if (primaryAction != null) {
            binding.mainActionButton.run {
                text = primaryAction.buttonTitle
                visibility = VISIBLE

                // A tap sends this button's action. A swipe right sends the dismiss action and
                // collapses, but only while expanded.
                setOnTouchListener(object : SwipeTouchListener(context) {
                    override fun onSingleTap() {
                        castManager.sendCustomAction(primaryAction)
                    }

                    override fun onSwipeRight() {
                        onActionClicked(this@CastExpandedView, dismissAction)
                    }
                })
            }
        }

        if (secondaryAction != null) {
            binding.secondaryButton.run {
                text = secondaryAction.buttonTitle
                visibility = VISIBLE

                setOnTouchListener(object : SwipeTouchListener(context) {
                    override fun onSingleTap() {
                        castManager.sendCustomAction(secondaryAction)
                    }

                    override fun onSwipeRight() {
                        onActionClicked(this@CastExpandedView, dismissAction)
                    }
                })
            }
        }
        // The bottom layout has no tap handling. A swipe right dismisses, and a swipe left
        // re-expands with the same actions only while a session exists.
        binding.castControlBottomLayout.run {
            setOnTouchListener(object : SwipeTouchListener(context) {
                override fun onSwipeRight() {
                    onActionClicked(this@CastExpandedView, dismissAction)
                }

                override fun onSwipeLeft() {
                    if (hasCastSession) {
                        expand(actions)
                    }
                }
            })
        }
    }

    override fun onStateChanged(actions: CastCustomActionsModel?) {
        // A dismiss action alone does not count as a session. Without a primary or secondary
        // action the view collapses.
        hasCastSession = actions?.primaryAction != null || actions?.secondaryAction != null
        if (hasCastSession) {
            expand(actions)
        } else {
            collapse()
        }
    }

    override fun updateTitle() {
        val mediaTitle: CharSequence? = context.getCastSession()?.castDevice?.friendlyName

        binding.castControlTitle.text = with(context.getRemoteMediaClient()) {
            when {
                // The first matching branch wins. After the media session check, a finished idle
                // state shows playback_completed before the casting_to text. With no title and no
                // finished state, the text is empty.
                this?.hasMediaSession() == true -> context.getString(R.string.playing_on, mediaTitle)
                else -> {
                    val status = this?.mediaStatus
                    when {
                        (status != null && status.playerState == MediaStatus.PLAYER_STATE_IDLE && status.idleReason == MediaStatus.IDLE_REASON_FINISHED) -> context.getString(R.string.playback_completed)
                        !mediaTitle.isNullOrEmpty() -> context.getString(R.string.casting_to, mediaTitle)
                        else -> ""
                    }
                }
            }
        }
    }

    /**
     * Clears the button listeners, keeping the bottom layout one while a session exists. It
     * re-enables the time bar and chains the playback buttons from the parent's start edge.
     * expanded is set back to false.
     */
    public fun collapse() {
        binding.mainActionButton.setOnTouchListener(null)
        binding.secondaryButton.setOnTouchListener(null)
        if (!hasCastSession) {
            binding.castControlBottomLayout.setOnTouchListener(null)
        }

        // Turn on touch on time bar
        binding.castControlTimeBar.setTouchEnabled(true)
        binding.apply {

            castControlRwBtn.visibility = VISIBLE
            castControlPlayPauseBtn.visibility = VISIBLE
            castControlFfBtn.visibility = VISIBLE

            val constraintSet = ConstraintSet()
            constraintSet.clone(castControlBottomLayout)

            // Connect left of rw button to left of bottom layout
            constraintSet.connect(R.id.cast_control_rw_btn, 6, ConstraintSet.PARENT_ID, 6)
            // Connect left of play button to right of rw button
            constraintSet.connect(R.id.cast_control_play_pause_btn, 6, R.id.cast_control_rw_btn, 7)
            // Connect left of ff button to right of play button
            constraintSet.connect(R.id.cast_control_ff_btn, 6, R.id.cast_control_play_pause_btn, 7)
            // Connect left of play speed button to right of ff button
            constraintSet.connect(R.id.cast_control_play_speed_btn, 6, R.id.cast_control_ff_btn, 7)
            // Connect left of live button to right of play speed button
            constraintSet.connect(R.id.cast_control_live_btn, 6, R.id.cast_control_play_speed_btn, 7)

            // Clear right of rw button
            constraintSet.clear(R.id.cast_control_rw_btn, 7)
            // Clear right of play button
            constraintSet.clear(R.id.cast_control_play_pause_btn, 7)
            // Clear right of ff button
            constraintSet.clear(R.id.cast_control_ff_btn, 7)
            // Clear right of play speed button
            constraintSet.clear(R.id.cast_control_play_speed_btn, 7)
            // Clear right of live button
            constraintSet.clear(R.id.cast_control_live_btn, 7)

            // Clear left of time container
            constraintSet.clear(R.id.cast_control_time_container, ConstraintSet.START)
            // Connect time container to progress bar
            constraintSet.connect(
                R.id.cast_control_time_container,
                ConstraintSet.START,
                R.id.cast_control_progress_bar,
                ConstraintSet.START,
                context.resources.getDimension(R.dimen.custom_action_button_margin_no_button).toInt(),
            )

            // Connect time bar to left of bottom layout and to bottom layout
            constraintSet.connect(R.id.cast_control_time_bar, 6, ConstraintSet.PARENT_ID, 6)
            constraintSet.connect(
                R.id.cast_control_time_bar,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                context.resources.getDimension(R.dimen.custom_action_button_margin_no_button).toInt(),
            )

            // Move main action button to right of bottom layout
            constraintSet.connect(R.id.main_action_button, 6, ConstraintSet.PARENT_ID, 7)
            constraintSet.clear(R.id.main_action_button, ConstraintSet.END)
            // Reset timecontainer alpha
            castControlTimeContainer.children.forEach { view -> view.alpha = 1f }

            // Update alpha after layout is done
            castControlBottomLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.castControlTimeBar.alpha = 1f
                }
            })
            constraintSet.applyTo(binding.castControlBottomLayout)
            TransitionManager.beginDelayedTransition(castControlBottomLayout)

            // onActionClicked reads this flag, so swipe-dismiss does nothing once collapsed.
            expanded = false
        }
    }

    /**
     * Rebuilds the action buttons and moves the playback buttons off the start edge. The main
     * action button spans the parent and the time views are dimmed. expanded is set to true.
     */
    public fun expand(actions: CastCustomActionsModel?) {
        // Turn on touch on main action button
        setupActions(actions)

        binding.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(castControlBottomLayout)

            // Connect right of rw button to left of bottom layout
            constraintSet.connect(R.id.cast_control_rw_btn, 7, ConstraintSet.PARENT_ID, 6)
            // Connect right of play button to left of bottom layout
            constraintSet.connect(R.id.cast_control_play_pause_btn, 7, ConstraintSet.PARENT_ID, 6)
            // Connect right of ff button to left of bottom layout
            constraintSet.connect(R.id.cast_control_ff_btn, 7, ConstraintSet.PARENT_ID, 6)
            // Connect right of play speed button to left of bottom layout
            constraintSet.connect(R.id.cast_control_play_speed_btn, 7, ConstraintSet.PARENT_ID, 6)
            // Connect right of live button to left of bottom layout
            constraintSet.connect(R.id.cast_control_live_btn, 7, ConstraintSet.PARENT_ID, 6)

            // Clear left of rw button
            constraintSet.clear(R.id.cast_control_rw_btn, 6)
            // Clear left of play button
            constraintSet.clear(R.id.cast_control_play_pause_btn, 6)
            // Clear left of ff button
            constraintSet.clear(R.id.cast_control_ff_btn, 6)
            // Clear left of play speed button
            constraintSet.clear(R.id.cast_control_play_speed_btn, 6)
            // Clear left of live button
            constraintSet.clear(R.id.cast_control_live_btn, 6)

            // Connect left of main action button to left of bottom layout and right of bottom layout
            constraintSet.connect(R.id.main_action_button, 6, ConstraintSet.PARENT_ID, 6)
            // With both edges attached to the parent, the main action button spans the full width
            // of the bottom layout.
            constraintSet.connect(R.id.main_action_button, 7, ConstraintSet.PARENT_ID, 7)

            // Connect time bar to main action button
            constraintSet.connect(
                R.id.cast_control_time_bar,
                ConstraintSet.START,
                R.id.main_action_button,
                ConstraintSet.START,
                context.resources.getDimension(R.dimen.custom_action_button_margin).toInt(),
            )

            // Clear left of time bar
            constraintSet.clear(R.id.cast_control_time_bar, ConstraintSet.START)

            // Clear left of time container
            constraintSet.clear(R.id.cast_control_time_container, ConstraintSet.START)

            // Connect time container to main action button
            constraintSet.connect(
                R.id.cast_control_time_container,
                ConstraintSet.START,
                R.id.main_action_button,
                ConstraintSet.START,
                context.resources.getDimension(R.dimen.custom_action_button_margin).toInt(),
            )
            // Fade out time container
            castControlTimeContainer.children.forEach { it.alpha = 0.2f }
            // Update alpha after layout is done
            castControlBottomLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.castControlTimeBar.alpha = 0.2f
                }
            })

            constraintSet.applyTo(binding.castControlBottomLayout)
            TransitionManager.beginDelayedTransition(castControlBottomLayout)

            expanded = true
        }
    }

    public companion object {
        /**
         * Swipe-dismiss acts only while expanded. It sends the dismiss action when present and
         * then collapses either way.
         */
        private fun onActionClicked(
            castExpandedView: CastExpandedView,
            action: CastActionButtonModel?,
        ) {
            if (castExpandedView.expanded) {
                action?.also { castExpandedView.castManager.sendCustomAction(it) }
                castExpandedView.collapse()
            }
        }
    }
}
