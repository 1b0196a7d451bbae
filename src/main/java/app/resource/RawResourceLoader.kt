/*
 * Reads a bundled raw resource as text and parses it with a Moshi adapter. It returns null when
 * the resource ID is not found.
 */
package app.resource

import android.content.Context
import android.content.res.Resources
import java.io.IOException
import com.squareup.moshi.JsonAdapter as TextAdapter
import logging.Logger2

/**
 * Load raw resource with exception handling
 */
@Throws(IOException::class)
fun <T> Context.loadRawResource(rawResourceId: Int, adapter: TextAdapter<T>): T? {
    // Only Resources.NotFoundException is caught here. Read and parse errors propagate to the
    // caller.
    return try {
        // use closes the reader even if reading throws.
        val text = resources.openRawResource(rawResourceId).bufferedReader().use {
            it.readText()
        }
        // The result may also be null if the adapter returns null for the text.
        adapter.fromJson(text)
    } catch (fnf: Resources.NotFoundException) {
        Logger2.e(fnf, "Bundled file not found")
        null
    }
}

/** The form callers use: [loadRawResource] on the given context. */
object RawResourceLoader {
    /**
     * Delegates to the Context extension with the same arguments.
     */
    fun <T> loadRawResource(context: Context, rawResourceId: Int, adapter: TextAdapter<T>): T? =
        context.loadRawResource(rawResourceId, adapter)
}
