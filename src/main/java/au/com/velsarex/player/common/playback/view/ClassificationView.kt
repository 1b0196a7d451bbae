/*
 * Shows a rating and a warning text in a badge that starts fully transparent and fades in, then
 * out, on request. updateBadge sets the texts, and showIfCan only animates when at least one of
 * them is non-blank, so it must follow updateBadge to show anything. The fade-out starts from the
 * fade-in's end action, and a new showIfCan cancels a pending fade-out before fading in again.
 */
package au.com.velsarex.player.common.playback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import binding.ViewClassificationBinding as ContainerLayout
import app.views.ViewFinder

class ClassificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val interpolator = DecelerateInterpolator()

    var binding: ContainerLayout
    private var hideAnimator: ViewPropertyAnimator? = null
    private var showAnimator: ViewPropertyAnimator? = null

    init {
        // With a non-null root, this inflate attaches the layout to this view and returns this
        // view, so the lookups below search its children.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_classification, this)
        binding = with(layout) {
            val rating = ViewFinder.findChildViewById<View>(this, R.id.classification_view_rating) as StmTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.classification_view_rating)
                )
            val warning = ViewFinder.findChildViewById<View>(this, R.id.classification_view_warning) as StmTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.classification_view_warning)
                )
            // The indicator is required by the layout but not kept in the binding
            if (ViewFinder.findChildViewById<View>(this, R.id.item_hero_vertical_indicator) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.item_hero_vertical_indicator)
                )
            }
            ContainerLayout(rating, warning)
        }
        // The badge starts invisible, and only showIfCan raises alpha.
        alpha = 0f
    }

    fun getCanShowClassification(): Boolean {
        // Blank means empty or whitespace-only, so a rating of "  " with an empty warning does not
        // count as showable.
        return binding.rating.text.isNotBlank() || binding.warning.text.isNotBlank()
    }

    /** Shows the video's rating and warning; an empty rating or warning leaves its text blank. */
    fun updateBadge(rating: String?, warning: String?) {
        binding.rating.text = rating.orEmpty()
        binding.warning.text = warning.orEmpty()
    }

    /**
     * Fades the badge in when it has something to show and fades it out again after [hideAfterMs]
     * milliseconds.
     */
    fun showIfCan(hideAfterMs: Long) {
        if (!getCanShowClassification()) return
        hideAnimator?.cancel()
        // animate() hands back the view's shared animator, so setStartDelay(0) clears any delay
        // left by an earlier fade-out. With hideAfterMs 3000, the badge fades in, stays for 3000
        // ms, then fades out.
        showAnimator = animate().alpha(1f).setInterpolator(interpolator).setStartDelay(0).withEndAction {
            hideAnimator = animate().alpha(0f).setInterpolator(interpolator).setStartDelay(hideAfterMs)
            hideAnimator?.start()
        }
        showAnimator?.start()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


}
