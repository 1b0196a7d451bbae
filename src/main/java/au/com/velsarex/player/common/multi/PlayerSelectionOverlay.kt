/*
 * Overlay drawn over one player tile in a multi-player screen. It shows top controls, a number
 * badge, a selection marker and a sound icon, depending on the tile index, the screen layout and
 * whether audio is being picked. The view starts fully transparent; applyLayout sets visibility
 * and margins, then fades it in. updateBottomMargin lifts the sound icon above the
 * picture-in-picture window; it runs after every layout pass and whenever a tile is applied as
 * selected. Two touch-downs within the system double-tap timeout call onDoubleTapListener.
 */
package au.com.velsarex.player.common.multi

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import au.com.velsarex.flash.R
import au.com.velsarex.player.common.widgets.BackButton
import au.com.velsarex.player.common.widgets.PlayerTopControls
import au.com.velsarex.widgets.core.StmButton
import app.playback4.StyleableAttrs
import app.eldalor.DisplayUtils
import jc.LayoutPlayerSelectionOverlayBinding
import app.browse.model.ScreenLayout
import app.layoutselector.NoOpAction
import app.layoutselector.ShortAnimDuration
import p7.a_2

class PlayerSelectionOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Fallback value for the first styled attribute read in init.
         */
        const val DEFAULT_TIMEOUT = 15000

        /**
         * The array is created on first access. Any index passed to applyLayout outside the audio
         * branches must be 0..3, or the array lookup throws.
         */
        val numberDrawablesLazy = lazy {
            arrayOf(
                R.drawable.player_ic_multi_add_1_selector,
                R.drawable.player_ic_multi_add_2_selector,
                R.drawable.player_ic_multi_add_3_selector,
                R.drawable.player_ic_multi_add_4_selector
            )
        }
    }

    val spacingMedium =
        DisplayUtils.getPixelSize(context, R.dimen.spacing_m)

    private val pipSizeRatio =
        context.resources.getDimension(R.dimen.pip_player_size_ratio)

    private val animationDuration: Long by lazy(ShortAnimDuration(context))

    var binding: LayoutPlayerSelectionOverlayBinding
    var isPipActive = false

    /**
     * Volatile makes each write to lastTapTime visible to other threads.
     */
    @Volatile
    private var lastTapTime: Long = 0

    var onDoubleTapListener: () -> Unit = NoOpAction
    var currentIndex = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_player_selection_overlay, this)
        // Each lookup throws with the missing view's resource name, so a layout without these
        // views fails as soon as the overlay is constructed.
        val playerIndexImageView = a_2.a(this, R.id.player_index_image_view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.player_index_image_view)
            )
        val playerTopContainer = a_2.a(this, R.id.player_top_container) as PlayerTopControls?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.player_top_container)
            )
        val selectedPlayerMarker = a_2.a(this, R.id.selected_player_marker)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.selected_player_marker)
            )
        val soundIcon = a_2.a(this, R.id.sound_icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.sound_icon)
            )
        binding = LayoutPlayerSelectionOverlayBinding(
            playerIndexImageView,
            playerTopContainer,
            selectedPlayerMarker,
            soundIcon
        )

        // Attributes are read only when the view is inflated from XML; views created from code
        // skip this block.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.playerSelectionOverlay,
                0, 0
            ).apply {
                try {
                    getInt(0, DEFAULT_TIMEOUT)
                } finally {
                    // Recycling in finally returns the TypedArray even if the read throws.
                    recycle()
                }
            }
        }

        // The overlay starts invisible; applyLayout animates alpha up to 1.
        alpha = 0f
    }

    val backButton: BackButton
        get() = binding.playerTopContainer.backButton

    val settingButton: StmButton
        get() = binding.playerTopContainer.settingsButton

    val titleTextView: TextView
        get() = binding.playerTopContainer.titleTextView

    fun applyLayout(
        index: Int,
        layout: ScreenLayout,
        isSelected: Boolean,
        forAudioSelect: Boolean
    ) {
        // A negative index hides the whole overlay and skips the fade-in.
        if (index < 0) {
            this@PlayerSelectionOverlay.isVisible = false
            return
        } else {
            this@PlayerSelectionOverlay.isVisible = true
        }

        // When picking audio, the first tile shows its top controls only while it is not selected,
        // and every other tile hides both controls and badge.
        if (forAudioSelect && index == 0) {
            with(binding) {
                playerTopContainer.isVisible = !isSelected
                playerIndexImageView.isVisible = false
            }
        } else if (forAudioSelect && index != 0) {
            with(binding) {
                playerTopContainer.isGone = true
                playerIndexImageView.isGone = true
            }
        } else {
            with(binding) {
                playerTopContainer.isVisible = true

                // Only THREE_UP, FOUR_UP and PIP use the smaller top margin, and only for tiles
                // other than the first. For example, THREE_UP index 1 gets small padding, while
                // index 0, or any other layout, gets player_control_padding.
                val topPadding = if (index == 0) R.dimen.player_control_padding else R.dimen.player_control_small_padding
                val dimenRes = when (layout) {
                    ScreenLayout.THREE_UP, ScreenLayout.FOUR_UP, ScreenLayout.PIP -> topPadding
                    else -> R.dimen.player_control_padding
                }
                val params = playerTopContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = DisplayUtils.getPixelSize(context, dimenRes)
                playerTopContainer.layoutParams = params

                // Only the first tile in the PIP layout counts as the picture-in-picture host;
                // updateBottomMargin reads this flag.
                isPipActive = layout == ScreenLayout.PIP && index == 0
                soundIcon.isVisible = isSelected
                // Here the sound icon margin is refreshed only for a selected tile; onLayout
                // refreshes it for every tile.
                if (isSelected) updateBottomMargin()

                with(playerIndexImageView) {
                    isVisible = true
                    setImageDrawable(
                        c3.a_2.b_2.b(context, numberDrawablesLazy.value[index])
                    )
                    // The label is one-based, so index 0 reads "Video 1".
                    contentDescription = "Video ${index + 1}"
                }
                currentIndex = index
                this@PlayerSelectionOverlay.isSelected = isSelected
                selectedPlayerMarker.setBackgroundResource(
                    if (isSelected) R.drawable.bg_selected_indicator else R.drawable.bg_unselected_indicator
                )
            }
        }

        // Runs for every non-negative index, including both audio-picking branches.
        animate()
            .setDuration(animationDuration)
            .alpha(1f)
            .start()
    }

    fun updateBottomMargin() {
        // Example with measuredHeight 1000, ratio 0.3 and spacingMedium 24: a large screen gives
        // pipOffset 300 + 24 = 324 and margin 348. A portrait screen under 680dp gives pipOffset
        // 300 and margin 324. Without PIP the margin is 24.
        val pipOffset = if (isPipActive) {
            val pipHeight = measuredHeight * pipSizeRatio
            // Extra spacing, except on small screens in portrait
            pipHeight + when {
                resources.configuration.smallestScreenWidthDp < 680 && resources.configuration.orientation == ORIENTATION_PORTRAIT -> 0
                else -> spacingMedium
            }
        } else {
            0f
        }
        val margin = (pipOffset + spacingMedium).toInt()

        val params = binding.soundIcon.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when the margin changes. Setting them requests a new
        // layout, and onLayout calls this method again, so an unconditional set would keep
        // requesting layouts.
        if (margin != params.bottomMargin) {
            val soundIconParams = binding.soundIcon.layoutParams as ViewGroup.MarginLayoutParams
            soundIconParams.bottomMargin = margin
            binding.soundIcon.layoutParams = soundIconParams
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        var isDoubleTap = false
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // A touch-down within the double-tap timeout of the previous one counts as a double
            // tap. lastTapTime is then reset to 0, so a third tap starts a new pair. Returning
            // true intercepts that second tap so the child views do not receive it.
            when (event.downTime - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                true -> {
                    onDoubleTapListener.invoke()
                    isDoubleTap = true
                    lastTapTime = 0
                }
                else -> {
                    lastTapTime = event.downTime
                }
            }
        }
        return isDoubleTap
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after every layout so the PIP offset uses the current measuredHeight.
        updateBottomMargin()
    }
}
