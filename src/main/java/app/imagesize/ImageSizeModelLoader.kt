/*
 * Glide loader for ImageSizeModel that hands each model to the base URL loader, backed by the
 * concrete GlideUrl loader and the optional cache.
 */
package app.imagesize

import glide.GlideUrl
import glide.ModelCache
import glide.ModelLoader
import urlloader.BaseGlideUrlLoader
import java.io.InputStream

/**
 * GlideApp ModelLoader for ImageSizeModel objects.
 */
class ImageSizeModelLoader(
    concreteLoader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<ImageSizeModel, GlideUrl>?
) : BaseGlideUrlLoader<ImageSizeModel>(concreteLoader, modelCache) {

    /**
     * Accepts every model, whatever its URL.
     */
    override fun handles(imageSizeModel: ImageSizeModel) = true
}
