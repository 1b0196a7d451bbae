package app.imageloading

import com.bumptech.glide.request.RequestOptions

/**
 * Request options shared by the tile image loads.
 */
object Schedulers {
    fun requestOption(): RequestOptions = RequestOptions()
}
