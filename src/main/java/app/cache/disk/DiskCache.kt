package app.cache.disk

import android.os.StatFs
import dr.b_2
import ir.j_2
import ir.s
import ir.y_2
import java.io.Closeable
import java.io.IOException
import wq.w0_2

interface DiskCache {
    val fileSystem: j_2

    @Throws(IOException::class) operator fun get(key: String): RealDiskCache.Snapshot?

    @Throws(IOException::class) fun edit(key: String): RealDiskCache.Editor?

    /** A snapshot of the values for an entry.  */
    interface DiskCacheSnapshot : Closeable {
        /** The content of this entry. */
        fun getData(): y_2

        /** The metadata of this entry. */
        fun getMetadata(): y_2

        @Throws(IOException::class) fun openEditor(): RealDiskCache.Editor?
    }

    class DiskCacheBuilder {
        var directory: y_2? = null
        var fileSystem: s = j_2.a
        var maxSizePercent = 0.02
        var minimumMaxSize: Long = 10 * 1024 * 1024 // 10MB
        var maximumMaxSize: Long = 250 * 1024 * 1024 // 250MB
        var dispatcher: b_2 = w0_2.b

        /** Create the [DiskCache] instance. */
        fun build(): RealDiskCache {
            // The directory is mandatory, and build throws IllegalStateException when it is unset.
            val directory = checkNotNull(directory) { "directory == null" }
            // A share of the filesystem's total size, clamped to the configured bounds.
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val statFs = StatFs(directory.toFile().absolutePath)
                    // With the 0.02 default, a 64 GB volume gives about 1.28 GB, clamped to 250
                    // MB. A 256 MB volume gives about 5 MB, raised to 10 MB.
                    val size = maxSizePercent * statFs.blockCountLong * statFs.blockSizeLong
                    // If minimumMaxSize exceeds maximumMaxSize, coerceIn throws and the catch
                    // below applies.
                    size.toLong().coerceIn(minimumMaxSize, maximumMaxSize)
                } catch (e: Exception) {
                    // If the volume cannot be queried, the lower bound is used.
                    minimumMaxSize
                }
            } else {
                // A non-positive percentage gives 0 and bypasses both bounds.
                0L
            }
            return RealDiskCache(
                maxSize = maxSize,
                directory = directory,
                fileSystem = fileSystem,
                dispatcher = dispatcher
            )
        }
    }
}
