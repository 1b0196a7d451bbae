package app.imagesize

/**
 * GlideApp model which provides a URL for any given image width.
 */
interface ImageSizeModel {
    /**
     * Returns the URL to load for the requested width.
     */
    fun urlForWidth(width: Int): String
}
