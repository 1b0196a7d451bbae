/*
 * Copies a ByteBuffer's bytes into an in-memory Buffer and returns them as a PanelRequest with no
 * MIME type and no decoder.
 */
package fetch

import ir.Buffer
import qe.ContentId
import java.nio.ByteBuffer
import ye.Options

/** Fetches [ByteBuffer]s. */
internal class ByteBufferFetcher(
    private val buffer: ByteBuffer,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val source = try {
            Buffer().also { it.write(buffer) }
        } finally {
            // Writing the bytes moves the buffer's position to its limit; resetting to 0, even if
            // the copy throws, lets the same ByteBuffer be read again.
            buffer.position(0)
        }
        val contentId = ContentId(
            source,
            options.context.cacheDir.apply { mkdirs() },
            null
        )
        return PanelRequest(
            contentId = contentId,
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: Options) = ByteBufferFetcher(data, options)
    }
}
