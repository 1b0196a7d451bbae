package au.com.velsarex.player.common.playback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import jc.ContainerLayout
import p7.a_2

class ClassificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val interpolator = DecelerateInterpolator()

    var binding: ContainerLayout
    private var hideAnimator: ViewPropertyAnimator? = null
    private var showAnimator: ViewPropertyAnimator? = null

    init {
        // With a non-null root, inflate attaches the views to this view and returns this view, so
        // the lookups below search its children.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_classification, this)
        binding = with(layout) {
            val rating = a_2.a(this, R.id.classification_view_rating) as StmTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.classification_view_rating)
                )
            val warning = a_2.a(this, R.id.classification_view_warning) as StmTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.classification_view_warning)
                )
            // The indicator is required by the layout but not kept in the binding
            if (a_2.a(this, R.id.item_hero_vertical_indicator) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.item_hero_vertical_indicator)
                )
            }
            ContainerLayout(rating, warning)
        }
        // The view starts fully transparent, so it is hidden until something raises its alpha.
        alpha = 0f
    }

    fun getCanShowClassification(): Boolean {
        // Text that is only whitespace counts as empty, so either field needs visible characters
        // for this to be true.
        return binding.rating.text.isNotBlank() || binding.warning.text.isNotBlank()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


}
