/*
 * Wraps an in-memory Bitmap in a BitmapDrawable tied to the context's resources, reported as
 * unsampled memory data; the Factory accepts every Bitmap.
 */
package fetch

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import ye.Options

/** Fetches [Bitmap]s. */
internal class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: Options
) : Fetcher {

    override suspend fun fetch() = DrawableResult(
        drawable = BitmapDrawable(options.context.resources, bitmap),
        isSampled = false,
        dataSource = DataSource.MEMORY)

    class Factory : Fetcher.Factory<Bitmap> {

        override fun create(data: Bitmap, options: Options) = BitmapFetcher(data, options)
    }
}
