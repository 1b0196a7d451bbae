package images

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options the carousel tiles load small images with.
 */
object ImageOptions {
    @JvmField
    val DEFAULT: RequestOptions = RequestOptions()

    fun defaultOptions(): RequestOptions = DEFAULT
}
