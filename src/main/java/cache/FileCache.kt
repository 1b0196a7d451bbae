package cache

import android.content.Context
import app.content3.Store
import ir.c_2
import kp.b0_2
import kp.u_2
import logging.Logger2
import java.io.IOException

class FileCache<T>(
        private val cacheFileName: String,
        private val context: Context,
        private val adapter: u_2<T>
) : Store<T> {

    /**
     * Returns null when the file is missing or unreadable, for example before the first put or
     * after clear.
     */
    override fun get(): T? = try {
        context.openFileInput(cacheFileName).bufferedReader().use {
            it.readText()
        }.let { adapter.a(it) }
    } catch (e: IOException) {
        Logger2.warn(e, "File $cacheFileName can't be opened for reading")
        null
    }

    override fun put(value: T) {
        try {
            // Encoding finishes before the file is opened, so a failed encode never truncates the
            // stored file.
            val encoded = c_2().also {
                try {
                    adapter.e(b0_2(it), value)
                } catch (e: IOException) {
                    // Writing into an in-memory buffer is not expected to fail
                    throw AssertionError(e)
                }
            }.M()
            // Mode 0 is MODE_PRIVATE, so each put replaces the whole file.
            context.openFileOutput(cacheFileName, 0).use {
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
