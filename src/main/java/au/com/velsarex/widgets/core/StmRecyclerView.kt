/*
 * Recycler view that multiplies fling velocities by a factor read from styled attributes. When
 * adding, measuring or removing children throws an IllegalStateException, it logs the exception
 * with a description of the views involved. It then rethrows it.
 */
package au.com.velsarex.widgets.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device2.flingStyleable
import logging.Logger

/**
 * ScaleFactor extension to allow for spicing up the fling :)
 */
open class StmRecyclerView /*for xml*/ @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null
) : RecyclerView(ctx, attrs) {

    /**
     * Defaults to 1.0, which leaves flings unchanged when the attribute is absent.
     */
    private var flingScale: Float = 1.0f

    init {
        context.theme.obtainStyledAttributes(attrs, flingStyleable, 0, 0).also { typeArr ->
            flingScale = typeArr.getFloat(0, flingScale)
            typeArr.recycle()
        }
    }

    /**
     * Each velocity is scaled and then truncated toward zero. For example, 3000 at scale 1.5
     * becomes 4500, and 1001 at 0.5 becomes 500.
     */
    final override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
                (velocityX.times(flingScale)).toInt(),
                (velocityY.times(flingScale)).toInt()
        )
    }

    final override fun addView(child: View?, index: Int) {
        try {
            // Detaching the child from any current parent first avoids the exception thrown when a
            // view that already has a parent is added.
            child?.parent?.let { it as? ViewGroup }?.removeView(child)
            super.addView(child, index)
        } catch (e: IllegalStateException) {
            // The exception is rethrown after logging, so the failure still reaches the caller.
            Logger.e(e, "Recycler addView view error: ${this.describeView(this)} child = ${describeView(child)}")
            throw e
        }
    }

    final override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: IllegalStateException) {
            Logger.e(e, "Recycler onMeasure error: ${this.describeView(this)}")
            throw e
        }
    }

    final override fun removeView(child: View?) {
        try {
            super.removeView(child)
        } catch (e: IllegalStateException) {
            Logger.e(e, "Recycler removeView view error: ${this.describeView(this)} child = ${describeView(child)}")
            throw e
        }
    }

    private fun describeView(view: View?): String? {
        if (view != null) {
            // Only positive ids are looked up as resource entry names, and zero or negative ids
            // are printed as numbers. A null view yields null.
            return "${view.javaClass.name}#${if (view.id > 0) view.context.resources.getResourceEntryName(view.id) else view.id}"
        }
        return null
    }
}
