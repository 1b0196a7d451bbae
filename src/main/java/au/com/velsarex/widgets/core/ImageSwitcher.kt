/*
 * Cross-fades between two image views by loading each new image with Glide into the hidden view
 * and flipping to it once the load ends. The switcher is its own Glide listener. A successful load
 * can recompute the hidden view's scaling and restores the fade animations, while a failed load
 * blanks the view and drops the animations. Both outcomes then post a showNext. The scale type and
 * the autoAdjust flag are read from XML attributes at construction, which is also when the two
 * child views are created.
 */
package au.com.velsarex.widgets.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.core.content.withStyledAttributes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.max

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("ResourceType")
class ImageSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewSwitcher(context, attrs), RequestListener<Drawable> {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    enum class ScaleMode {
        MATRIX,
        FIT_XY,
        FIT_START,
        FIT_CENTER,
        FIT_END,
        CENTER,
        CENTER_CROP,
        CENTER_INSIDE
    }

    /**
     * Holds the pending flip so that scheduleNext can cancel it before posting a new one.
     */
    private var autoAdvanceTask: Runnable? = null

    private val nextImageView get() = nextView as ImageView
    var inTransition: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    var outTransition: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    var autoAdjust = false
    init {
        context.withStyledAttributes(attrs, R.styleable.ImageSwitcher, DEFAULT_INDEX, DEFAULT_INDEX) {
            // The attribute value is used as an index into ScaleMode, so attribute values must
            // follow the enum order; CENTER is the default.
            val scaleMode: ScaleMode = ScaleMode.values()[getInteger(R.styleable.ImageSwitcher_scaleMode, ScaleMode.CENTER.ordinal)]
            // This compares 0 with 1, so autoAdjust defaults to false.
            autoAdjust = getBoolean(R.styleable.ImageSwitcher_autoAdjust, DEFAULT_INDEX == 1)
            val scaleType = when (scaleMode) {
                ScaleMode.MATRIX -> ImageView.ScaleType.MATRIX
                ScaleMode.FIT_XY -> ImageView.ScaleType.FIT_XY
                ScaleMode.FIT_START -> ImageView.ScaleType.FIT_START
                ScaleMode.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                ScaleMode.FIT_END -> ImageView.ScaleType.FIT_END
                ScaleMode.CENTER -> ImageView.ScaleType.CENTER
                ScaleMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                ScaleMode.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
            }
            addView(ImageView(context).apply { this.scaleType = scaleType })
            addView(ImageView(context).apply { this.scaleType = scaleType })
        }

        // These animations are set again after each successful load because onLoadFailed clears
        // them.
        inAnimation = inTransition
        outAnimation = outTransition
    }

    override fun addView(child: View?) {
        super.addView(child)
        // The first child added stays visible and every later child starts invisible, so only one
        // image shows after init.
        child?.visibility = if (childCount == 1) View.VISIBLE else View.INVISIBLE
    }

    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
        Glide.with(context)
            .clear(imageView)
    }

    /**
     * The image is loaded into the hidden view, so the visible image stays on screen until the
     * listener flips. A blank fallbackUrl means no error request is added.
     */
    fun loadImage(imageUrl: String, fallbackUrl: String) {
        Glide.with(nextImageView)
            .load(imageUrl)
            .listener(this)
            .apply { if (fallbackUrl.isNotBlank()) error(Glide.with(nextImageView).load(fallbackUrl)) }
            .apply {
                if (autoAdjust) {
                    g()
                }
            }
            .into(nextImageView)
    }

    fun scheduleNext() {
        // Cancels any earlier flip still queued on this view, so a single scheduleNext call queues
        // only one showNext.
        nextImageView.removeCallbacks(autoAdvanceTask)
        autoAdvanceTask = Runnable { showNext() }
        nextImageView.post(autoAdvanceTask)
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if (resource != null) {
            if (autoAdjust) {
                // Ratio of the view's width to the image's width. A value below 1 means the image
                // is wider than the view.
                val verticalRatio = measuredWidth.toFloat() / resource.intrinsicWidth
                if (verticalRatio < 1f) {
                    nextImageView.scaleType = ImageView.ScaleType.FIT_END
                } else {
                    // Scale to cover the view and centre the image horizontally
                    val horizontalRatio = max(verticalRatio, measuredHeight.toFloat() / resource.intrinsicHeight.toFloat())
                    val renderWidth = horizontalRatio * resource.intrinsicWidth
                    val excessWidth = (measuredWidth - renderWidth)
                    val offset = excessWidth / 2
                    nextImageView.scaleType = ImageView.ScaleType.MATRIX
                    val matrix = Matrix()
                    matrix.setScale(horizontalRatio, horizontalRatio)
                    matrix.postTranslate(offset, 0f)
                    nextImageView.imageMatrix = matrix
                }
            }
        }

        inAnimation = inTransition
        outAnimation = outTransition
        scheduleNext()
        // Returning false lets Glide still set the drawable on the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        nextImageView.setImageDrawable(null)
        // Without animations, the flip after a failure happens instantly instead of fading.
        inAnimation = null
        outAnimation = null
        scheduleNext()
        // Returning false leaves the error handling, including any fallback request, to Glide.
        return false
    }
}
