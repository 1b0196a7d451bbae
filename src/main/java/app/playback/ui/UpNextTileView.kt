/*
 * Custom layout that inflates the up-next tile binding into itself and fills it from a next-video
 * model. It shows the title, subtitle and editorial text, an optional quality badge and a
 * rounded-corner thumbnail loaded with Glide. Clicks on the thumbnail go to the supplied callback.
 * The corner radius is read from resources only when the first thumbnail is bound.
 */
package app.playback.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.setTextOrHide
import binding.WrapperBinding
import app.browse.model.NextVideoModel
import app.browse3.ItemClickAction
import au.com.velsarex.flash.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class UpNextTileView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, NO_FLAGS) {

    /**
     * Resolved on first access through CornerRadiusProvider, then cached for the life of the view.
     */
    private val cornerRadiusLazy = lazy(CornerRadiusProvider(context))
    private val cornerRadiusPx: Int by cornerRadiusLazy

    /**
     * Inflated and attached to this layout during construction, so bindModel can be called as soon
     * as the view exists.
     */
    var binding: WrapperBinding = WrapperBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binds [model] to the tile views and forwards tile clicks to [onClick].
     */
    fun bindModel(
        model: NextVideoModel,
        onClick: UpNextVideoLambda
    ) = binding.innerBinding.run {
        itemUpNextTileTitle.setTextOrHide(model.nextContent.title)
        // The description view is nullable in the binding. When it is absent, the subtitle is
        // skipped.
        itemUpNextTileDescription?.setTextOrHide(model.nextContent.subTitle)
        itemUpNextEditorialText.setTextOrHide(model.nextContent.infoText)

        itemUpNextQualityBadge.apply {
            // An empty badge URL hides the badge and skips loading. The check below reuses the
            // visibility just set.
            visibility = if (model.qualityBadgeImageUrl.isNotEmpty()) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                Glide.with(this)
                    .load(model.qualityBadgeImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }
        }

        // The placeholder shows while loading and the fallback shows when the image URL is null.
        // The rounded-corner transform reads the cached radius.
        Glide.with(itemUpNextVideoTile)
            .load(model.nextContent.imageUrl)
            .apply(
                RequestOptions()
                    .transform(RoundedCorners(cornerRadiusPx))
                    .placeholder(R.drawable.tile_default)
                    .fallback(R.drawable.tile_default)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemUpNextVideoTile)

        // The listener is replaced on every bind, so a reused tile reports only its latest model.
        itemUpNextVideoTile.setOnClickListener(ItemClickAction(model, onClick))
    }

    companion object {
        /**
         * Passed as the default style attribute to the ConstraintLayout constructor.
         */
        private const val NO_FLAGS = 0

    }
}
