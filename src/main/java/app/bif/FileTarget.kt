/*
 * A base Glide target for downloaded files that drops the transition argument before forwarding to
 * an overridable hook. Load clears are ignored, and subclasses cannot override that.
 */
package app.bif

import android.graphics.drawable.Drawable
import java.io.File
import com.bumptech.glide.request.target.CustomTarget as c_2
import com.bumptech.glide.request.transition.Transition as d_2

open class FileTarget : c_2<File>() {
    override fun onResourceReady(resource: File, transition: d_2<in File>?) {
        onResourceReady(resource)
    }

    open fun onResourceReady(resource: File) {
    }

    final override fun onLoadCleared(drawable: Drawable?) {
    }
}
