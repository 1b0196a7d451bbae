/*
 * Glide factory that builds ImageSizeModelLoader instances on top of the GlideUrl-to-InputStream
 * loader obtained from the multi-factory.
 */
package app.imagesize

import java.io.InputStream
import glide.GlideUrl
import glide.ModelCache
import glide.ModelLoader
import glide.ModelLoaderFactory
import glide.MultiModelLoaderFactory

class ImageSizeModelLoaderFactory : ModelLoaderFactory<ImageSizeModel, InputStream> {

    /**
     * One cache per factory, shared by every loader that build returns.
     */
    private val loaderCache = ModelCache<ImageSizeModel, GlideUrl>()

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageSizeModel, InputStream> {
        val concreteLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return ImageSizeModelLoader(concreteLoader, loaderCache)
    }
}
