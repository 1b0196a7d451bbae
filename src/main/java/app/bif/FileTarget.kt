package app.bif

import android.graphics.drawable.Drawable
import java.io.File
import lh.c_2
import mh.d_2

open class FileTarget : c_2<File>() {
    override fun m(resource: File, transition: d_2<in File>?) {
        onResourceReady(resource)
    }

    open fun onResourceReady(resource: File) {
    }

    final override fun l(drawable: Drawable?) {
    }
}
