/*
 * Persists a single value of T as JSON in an app-private file, using the Moshi adapter in both
 * directions. get reads the whole file and parses it. put encodes fully in memory, then overwrites
 * the file. clear deletes the file. I/O failures are logged: a failed read returns null and a
 * failed write leaves nothing thrown to the caller.
 */
package cache

import android.content.Context
import app.content3.Store
import okio.Buffer as c_2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter as u_2
import logging.Logger2
import java.io.IOException

class FileCache<T>(
        private val cacheFileName: String,
        private val context: Context,
        private val adapter: u_2<T>
) : Store<T> {

    /**
     * A missing file raises FileNotFoundException, an IOException, so a never-written cache
     * returns null.
     */
    override fun get(): T? = try {
        context.openFileInput(cacheFileName).bufferedReader().use {
            it.readText()
        }.let { adapter.fromJson(it) }
    } catch (e: IOException) {
        Logger2.warn(e, "File $cacheFileName can't be opened for reading")
        null
    }

    override fun put(value: T) {
        try {
            // Encoding finishes before the file is opened, because opening with mode 0
            // (MODE_PRIVATE) truncates the existing file.
            val encoded = c_2().also {
                try {
                    adapter.toJson(JsonWriter.of(it), value)
                } catch (e: IOException) {
                    // Writing into an in-memory buffer is not expected to fail
                    throw AssertionError(e)
                }
            }.readUtf8()
            context.openFileOutput(cacheFileName, 0).use {
                // Kotlin's toByteArray defaults to UTF-8, which matches the readUtf8 above and the
                // reader in get.
                it.write(encoded.toByteArray())
            }
        } catch (e: IOException) {
            Logger2.error(e, "File $cacheFileName can't be opened for saving string")
        }

    }

    override fun clear() {
        try {
            context.deleteFile(cacheFileName)
        } catch (e: IOException) {
            Logger2.warn(e, "File $cacheFileName can't be deleted")
        }

    }
}
