/*
 * Passes ordinary drawables through unchanged but draws vector drawables, platform or compat, into
 * a bitmap sized by the options. The result is then wrapped as a BitmapDrawable.
 */
package fetch

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import image.loader.transform
import n7.CompatVectorDrawable
import ye.Options

/** Fetches [Drawable]s. */
internal class DrawableFetcher(
    private val drawable: Drawable,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val isVector = drawable is VectorDrawable || drawable is CompatVectorDrawable

        val newDrawable = if (isVector) {
            // The bitmap takes its config, width, height and scale from options, so the vector is
            // drawn at the requested size.
            val bitmap = drawable.transform(options.config, options.width, options.height, options.scale)
            BitmapDrawable(options.context.resources, bitmap)
        } else {
            drawable
        }

        return DrawableResult(
                drawable = newDrawable,
                isSampled = isVector,
                dataSource = DataSource.MEMORY)
    }

    class Factory : Fetcher.Factory<Drawable> {

        override fun create(data: Drawable, options: Options) = DrawableFetcher(data, options)
    }
}
