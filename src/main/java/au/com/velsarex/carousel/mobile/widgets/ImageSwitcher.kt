/*
 * Shows remote images in a two-view switcher that animates from the visible image to a newly
 * loaded one. loadImage sends a Glide request into the hidden child and registers this switcher as
 * the request's listener. onResourceReady or onLoadFailed then adjusts that child and posts
 * showNext to flip it into view. Both callbacks share pendingUpdate, so only the latest flip stays
 * queued.
 */
package au.com.velsarex.carousel.mobile.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.ViewSwitcher
import com.bumptech.glide.Glide
import app.device2.DeviceHelper
import com.bumptech.glide.load.DataSource as ImageDataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy as ContentId
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target as ImageLoadRequest
import com.bumptech.glide.request.RequestListener as HeroTileCallbacks
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import kotlin.jvm.JvmOverloads
import app.carousel.internal.CarouselStyleables
import android.widget.ImageView.ScaleType as ImageScaleType

@SuppressLint("ResourceType")
class ImageSwitcher @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ViewSwitcher(context, attributeSet), HeroTileCallbacks<Drawable> {
    companion object {
        const val ZERO = 0
    }

    /**
     * Read from attribute 0 in init and fixed after that; when set, onResourceReady shifts or
     * recentres the image on non-TV devices.
     */
    private var useTranslation: Boolean
    private var pendingUpdate: Runnable? = null

    var anchorImageToTop: Boolean = false
    /**
     * Both transitions are applied again on every successful load, so replacing them takes effect
     * from the next onResourceReady.
     */
    var inTransition: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    var outTransition: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)

    /**
     * This is the ViewSwitcher child that is not currently displayed; each load is drawn into it
     * before it is flipped in.
     */
    private val nextImageView: ImageView
        get() = nextView as ImageView

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attributeSet,
            CarouselStyleables.ImageSwitcher,
            ZERO,
            ZERO
        )
        // attribute 1: scale type, CENTER when unset
        val typeCode =
            styledAttributes.getInteger(1, ImageScaleType.CENTER.ordinal)
        // The stored integer must be a valid ScaleType ordinal, or the array lookup throws; each
        // ordinal maps to the same constant.
        val scaleType = when (ImageScaleType.values()[typeCode]) {
            ImageScaleType.MATRIX -> ScaleType.MATRIX
            ImageScaleType.FIT_XY -> ScaleType.FIT_XY
            ImageScaleType.FIT_START -> ScaleType.FIT_START
            ImageScaleType.FIT_CENTER -> ScaleType.FIT_CENTER
            ImageScaleType.FIT_END -> ScaleType.FIT_END
            ImageScaleType.CENTER -> ScaleType.CENTER
            ImageScaleType.CENTER_CROP -> ScaleType.CENTER_CROP
            ImageScaleType.CENTER_INSIDE -> ScaleType.CENTER_INSIDE
        }
        // attribute 0: translate the image to the bottom of the parent
        useTranslation =
            styledAttributes.getBoolean(0, false)

        // Two identical children are needed because ViewSwitcher alternates between two views;
        // addView makes the first visible and the second invisible.
        ImageView(context).apply {
            setScaleType(scaleType)
            addView(this)
        }

        ImageView(context).apply {
            setScaleType(scaleType)
            addView(this)
        }

        setInAnimation(inTransition)
        setOutAnimation(outTransition)

        styledAttributes.recycle()
    }

    override fun onLoadFailed(exception: GlideException?, model: Any?, target: ImageLoadRequest<Drawable>, isFirstResource: Boolean): Boolean {
        // A failed load blanks the incoming view and drops the animations, so the flip shows an
        // empty image at once; onResourceReady restores the animations.
        nextImageView.setImageDrawable(null)
        setInAnimation(null)
        setOutAnimation(null)
        nextImageView.run {
            // Removing the earlier runnable first leaves only one flip queued when callbacks
            // arrive in quick succession.
            removeCallbacks(pendingUpdate)
            pendingUpdate = Runnable { showNext() }
            post(pendingUpdate)
        }
        // Returning false lets Glide still hand the result to the target as usual.
        return false
    }

    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
        // A context that is not an Activity returns right after blanking; Glide.with is not called
        // for a finishing or destroyed activity.
        val activity = context as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        Glide.with(this.context).clear(imageView)
    }

    override fun addView(child: View?) {
        super.addView(child)
        // childCount already counts the new child, so only the first view added starts visible.
        child?.visibility = if (childCount == 1) View.VISIBLE else View.INVISIBLE
    }

    fun loadImage(imageDrawable: Drawable?, imageUrl: String) {
        val options =
            Glide.with(nextImageView).load(imageUrl).listener(this)
        // The optional drawable is loaded centre-cropped and without disk caching, as a thumbnail
        // shown until the URL finishes loading.
        if (imageDrawable != null) {
            val colorOrResourceIdThumb = Glide.with(nextImageView)
                .load(imageDrawable)
                .apply(ImageRequestOptions().diskCacheStrategy(ContentId.NONE))
                .centerCrop()
            options.thumbnail(colorOrResourceIdThumb)
        }
        options.into(nextImageView)
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: ImageLoadRequest<Drawable>?,
        dataSource: ImageDataSource,
        isFirstResource: Boolean
    ): Boolean {
        val context = context
        if (!DeviceHelper.isTv(context)) {
            if (anchorImageToTop && !useTranslation) {
                // With anchorImageToTop alone, the child switches to MATRIX and is drawn through
                // its current image matrix; the scale type stays on that child for later loads.
                nextImageView.scaleType = ScaleType.MATRIX
            } else if (useTranslation) {
                if (!DeviceHelper.isTablet(context)) {
                    // On phones the image moves down by the switcher's height minus the parent's:
                    // 600 minus 400 shifts it 200 px, and a negative difference moves it up. The
                    // parent must be a ViewGroup.
                    nextImageView.imageMatrix = Matrix().apply {
                        postTranslate(
                            0f,
                            (height - (parent as ViewGroup).height).toFloat()
                        )
                    }
                    nextImageView.scaleType = ScaleType.MATRIX
                } else {
                    // On tablets the image is centred unscaled instead.
                    nextImageView.scaleType = ScaleType.CENTER
                }
            }
        }
        // Restores the transitions that a failed load may have cleared.
        setInAnimation(inTransition)
        setOutAnimation(outTransition)
        nextImageView.run {
            removeCallbacks(pendingUpdate)
            pendingUpdate = Runnable { showNext() }
            post(pendingUpdate)
        }
        return false
    }
}
