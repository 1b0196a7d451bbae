package fetch

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import image.loader.extractMimeType
import ir.buffer
import ir.source
import qe.ContentId
import qe.ImageDecoder
import ye.Options

/** Fetches [Uri]s with the 'file:///android_asset/' scheme. */
internal class AssetUriFetcher(
    private val uri: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val path = uri.pathSegments.drop(1).joinToString("/")
        val source = options.context.assets.open(path).source().buffer()
        uri.lastPathSegment!!
        return PanelRequest(
                contentId = ContentId(
                    source,
                    options.context.cacheDir.apply { mkdirs() },
                    ImageDecoder()
                ),
                mimeType = MimeTypeMap.getSingleton().extractMimeType(path),
                dataSource = DataSource.DISK
            )
    }

    class Factory : Fetcher.Factory<Uri> {

        override fun create(data: Uri, options: Options): Fetcher? {
            // Both checks must pass; any other URI gets null, meaning this factory declines it.
            return if (data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") {
                AssetUriFetcher(data, options)
            } else {
                null
            }
        }
    }
}
