/*
 * Inflates the hero metadata layout into itself, looks up each required child (failing with the
 * resource name if one is absent) and holds them in a binding that the other methods use. Glide
 * load callbacks switch the provider logo between visible and invisible. Left and right keys move
 * focus among the button group's children, and the alpha setters fade buttons and texts
 * separately. One integer is read from the HeroCarousel styleable during construction.
 */
package au.com.velsarex.carousel.mobile.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.util.TypedArrayHelper
import au.com.velsarex.carousel.mobile.sections.hero.HeroButtonGroup
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.core.StmTextView
import app.carousel.internal.CarouselStyleables
import app.ui.binding.GaldeLixContentBinding
import com.bumptech.glide.load.engine.GlideException
import app.hero.FocusHelper
import app.hero.GaldeLixMetadataLayout
import keys.isLeftKey
import keys.isRightKey
import com.bumptech.glide.request.target.Target as h
import com.bumptech.glide.load.DataSource
import app.views.ViewFinder as ChildViewFinder

/**
 * Shows the hero tile metadata: texts, badges, provider logo and button group.
 */
@SuppressLint("CustomViewStyleable")
class HeroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GaldeLixMetadataLayout(context, attrs, defaultStyleValue) {
    /**
     * Gives the base layout the logo view from the binding.
     */
    override val linearProviderLogo: ImageView get() = binding.linearProviderLogo

    val binding: GaldeLixContentBinding

    /**
     * Hides the logo but keeps its space; returning false leaves Glide's default failure handling
     * in place.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: h<Drawable>, isFirstResource: Boolean): Boolean {
        binding.linearProviderLogo.visibility = View.INVISIBLE
        return false
    }

    /**
     * Writable only inside this module.
     */
    var currentGaldeLixId: String? = null
        internal set

    /**
     * Read from index 13 of the HeroCarousel styleable in init.
     */
    private val styleAttributeValue: Int

    override fun showProviderLogo(): Boolean {
        binding.linearProviderLogo.visibility = View.VISIBLE

        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: h<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        showProviderLogo()

        // Returning false lets Glide still put the drawable on the target.
        return false
    }

    // allow Focus passing between buttons
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val direction: Int

        // Only left and right keys are handled; any other key returns false so it passes on.
        when {
            event.isLeftKey() -> {
                direction = View.FOCUS_LEFT
            }
            event.isRightKey() -> {
                direction = View.FOCUS_RIGHT
            }
            else -> {
                return false
            }
        }

        // Searches in that direction from the group's focused child, with the search limited to
        // the button group; a candidate must also pass FocusHelper.isFocusableView against this
        // view.
        FocusFinder.getInstance().findNextFocus(binding.buttonGroup, binding.buttonGroup.focusedChild, direction)
            ?.takeIf { FocusHelper.isFocusableView(it, this) }?.also {
                it.requestFocus()

                // Because also is inline, this returns true from onKeyDown and consumes the key.
                return true
            }

        // When there is no suitable neighbour, as at the last button when moving right, the key is
        // left for the parent to handle.
        return false
    }

    /**
     * Sets the alpha of view containing main CTAs.
     */
    fun setButtonsAlpha(alpha: Float) {
        // Only the group's own alpha changes; it multiplies with each child's alpha when drawn.
        binding.buttonGroup.alpha = alpha
    }

    /**
     * Sets the alpha of views containing main text info.
     */
    fun setTextsAlpha(alpha: Float) {
        // infoTextView and the button group are left unchanged.
        binding.headline.alpha = alpha
        binding.headlineIcon.alpha = alpha
        binding.titleTextView.alpha = alpha
        binding.synopsisTextView.alpha = alpha
        binding.editorialTextView.alpha = alpha
        binding.itemQualityBadge.alpha = alpha
        binding.infolineView.alpha = alpha
        binding.extendedInfoTextView.alpha = alpha
        binding.tagsTextView.alpha = alpha
        binding.linearProviderLogo.alpha = alpha
    }

    /**
     * Shared lookup for init; a missing ID throws NullPointerException naming the resource.
     */
    private fun <T : View> requiredView(id: Int): T =
        ChildViewFinder.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    init {
        // Must run before any lookup, since the children exist only after inflation.
        inflate(context, R.layout.layout_hero, this)
        // Both guidelines are checked for presence but not kept.
        requiredView<Guideline>(R.id.anchor_guideline)
        val buttonGroup = requiredView<HeroButtonGroup>(R.id.button_group)
        val editorialTextView = requiredView<StmTextView>(R.id.editorial_text_view)
        val extendedInfoTextView = requiredView<StmTextView>(R.id.extended_info_text_view)
        val headline = requiredView<StmTextView>(R.id.headline)
        val headlineIcon = requiredView<ImageView>(R.id.headlineIcon)
        val infoTextView = requiredView<StmTextView>(R.id.info_text_view)
        val infolineView = requiredView<LinearLayout>(R.id.infoline_view)
        val itemQualityBadge = requiredView<ImageView>(R.id.item_quality_badge)
        val linearProviderLogo = requiredView<ImageView>(R.id.linear_provider_logo)
        requiredView<Guideline>(R.id.metadata_width_guideline)
        val synopsisTextView = requiredView<StmTextView>(R.id.synopsis_text_view)
        val tagsTextView = requiredView<StmTextView>(R.id.tags_text_view)
        val titleTextView = requiredView<TextView>(R.id.title_text_view)
        binding = GaldeLixContentBinding(
            buttonGroup,
            editorialTextView,
            extendedInfoTextView,
            headline,
            headlineIcon,
            infoTextView,
            infolineView,
            itemQualityBadge,
            linearProviderLogo,
            synopsisTextView,
            tagsTextView,
            titleTextView,
        )

        // Descendant Container Configuration
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Lets children draw into this view's padding.
        clipToPadding = false

        // Styleable Configuration
        val styleAttributes = context.obtainStyledAttributes(null, CarouselStyleables.HeroCarousel)
        // Read before recycle, after which the array must not be used.
        styleAttributeValue = TypedArrayHelper.requireInt(styleAttributes, 13)
        styleAttributes.recycle()
    }

    companion object {
        /**
         * Passed to the base class as its third constructor argument.
         */
        private const val defaultStyleValue = 0
    }
}
