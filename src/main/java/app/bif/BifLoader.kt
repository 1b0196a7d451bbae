package app.bif

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import java.io.File
import java.io.IOException
import kh.h_2

/** Asynchronously loads and parses a BIF url. */
class BifLoader(private val context: Context, private val bifParser: BifDecoder) {

    private var url: String? = null
    private var pendingUrl: String? = null

    var resource: BifResource? = null
        private set

    private val requestOptions = h_2().d(vg.n_2.c).n(Priority.IMMEDIATE)
        .s(true).u(File::class.java, bifParser, true)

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

    private fun setResource(newResource: BifResource?) {
        try {
            resource?.file?.close()
        } catch (e: IOException) {
            mr.a_2.a.d(e)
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
