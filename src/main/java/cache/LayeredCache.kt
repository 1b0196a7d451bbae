/*
 * Puts a MemoryCache in front of a FileCache holding the same value. Writes and clears go to both
 * layers, and a read served from the file also fills memory.
 */
package cache

import android.content.Context
import app.content3.Store
import com.squareup.moshi.JsonAdapter as u_2

class LayeredCache<T : Any>(
        cacheFileName: String,
        context: Context,
        adapter: u_2<T>
) :
        Store<T> {
    private val memoryCache = MemoryCache<T>()
    private val fileCache = FileCache(cacheFileName, context, adapter)
    override fun clear() {
        memoryCache.clear()
        fileCache.clear()
    }

    override fun put(value: T) {
        memoryCache.put(value)
        fileCache.put(value)
    }

    override fun get(): T? {
        // Memory wins. After a process restart memory is empty, so the file value is parsed once
        // and cached, and later reads skip the disk.
        return memoryCache.get() ?: fileCache.get()?.also { memoryCache.put(it) }
    }
}
