package au.com.velsarex.common.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads the image at url with Glide; placeholder 0 shows nothing while it loads.
 */
fun ImageView.loadImageWithDefaults(url: String?, @DrawableRes placeholder: Int = 0) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}
