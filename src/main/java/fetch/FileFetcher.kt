/*
 * Points the pipeline at a local file by its path on the system file system without opening it
 * here, guessing the MIME type from the file's extension.
 */
package fetch

import android.webkit.MimeTypeMap
import ir.DiskPath
import ir.FileSystem
import qe.DiskSource
import java.io.File
import ye.Options

/** Fetches data from a local [File]. */
internal class FileFetcher(
    private val file: File
) : Fetcher {

    override suspend fun fetch() = PanelRequest(
            contentId = DiskSource(DiskPath.fromFile(file), FileSystem.SYSTEM, null, null),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension),
            dataSource = DataSource.DISK)

    class Factory : Fetcher.Factory<File> {

        override fun create(data: File, options: Options) = FileFetcher(data)
    }
}
