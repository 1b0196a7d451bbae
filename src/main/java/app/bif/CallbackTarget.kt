/*
 * A Glide file target that reports success or failure to a single callback, passing itself so the
 * caller can clear it later.
 */
package app.bif

import android.graphics.drawable.Drawable
import java.io.File

class CallbackTarget(private val callback: (completed: Boolean, bifTarget: FileTarget) -> Unit) :
    FileTarget() {
    override fun onLoadFailed(drawable: Drawable?) {
        callback.invoke(false, this)
    }

    override fun onResourceReady(resource: File) {
        callback.invoke(true, this)
    }
}
