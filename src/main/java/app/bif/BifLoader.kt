package app.bif

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import java.io.File
import java.io.IOException
import com.bumptech.glide.request.RequestOptions as h_2
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Asynchronously loads and parses a BIF url. */
class BifLoader(private val context: Context, private val bifParser: BifDecoder) {

    private var url: String? = null
    private var pendingUrl: String? = null

    var resource: BifResource? = null

    /** The thumbnails' URL loaded first, and the one loaded when there is none. */
    var primaryUrl: String? = null
    var secondaryUrl: String? = null

    private val requestOptions = h_2().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.IMMEDIATE)
        .skipMemoryCache(true).transform(File::class.java, bifParser)

    /** Load a bif from the specified [url]. */
    fun load(url: String?, reload: Boolean = false) {
        if (url.isNullOrEmpty()) {
            return
        }
        Glide.with(context.applicationContext).asFile().load(url).apply(requestOptions)
            .into(
                CallbackTarget { completed, bifTarget ->
                    if (completed) {
                        val res = bifParser.resource
                        res?.bifTarget = bifTarget
                        setResource(res)
                    } else {
                        dispatchTarget(bifTarget)
                    }
                    if (reload) {
                        load(pendingUrl, false)
                    }
                }
            )
    }

    // Named apart from the property's setter, which the player's state handler uses to drop the
    // old resource.
    @JvmName("replaceResource")
    private fun setResource(newResource: BifResource?) {
        try {
            resource?.file?.close()
        } catch (e: IOException) {
            timber.log.Timber.d(e)
        } finally {
            resource?.bifTarget?.let { dispatchTarget(it) }
        }
        resource = newResource
    }

    private fun dispatchTarget(target: FileTarget) {
        Handler(Looper.getMainLooper()).post { Glide.with(context.applicationContext).clear(target) }
    }

    /** Listener for BIF loading. */
    interface LoadListener {
        fun onReady()
    }
}
