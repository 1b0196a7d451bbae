package app.images

import app.imagesize.ImageSizeModelImpl

/**
 * Image urls sized for the view that shows them.
 */
object ImageUrls {
    /**
     * The url with the width filled in; a width of zero or less gives the bare url.
     */
    fun forWidth(width: Int, url: String): String = ImageSizeModelImpl(url).urlForWidth(width)
}
