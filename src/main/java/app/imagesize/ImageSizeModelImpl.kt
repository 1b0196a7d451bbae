package app.imagesize

/**
 * Takes the template URL for a given image and fills in the width on request.
 * @param url Media template url.
 */
class ImageSizeModelImpl(private val url: String) :
    ImageSizeModel {

    /**
     * A width of zero or less returns the bare template. A width of 320 gives url?imwidth=320.
     */
    override fun urlForWidth(width: Int) =
        if (width <= 0) url else "$url?imwidth=$width"

    /**
     * Equality uses only url, which matches hashCode.
     */
    override fun equals(other: Any?) = if (this === other) true else
        if (javaClass != other?.javaClass) false else
            url == (other as ImageSizeModelImpl).url

    override fun hashCode() = url.hashCode()
}
