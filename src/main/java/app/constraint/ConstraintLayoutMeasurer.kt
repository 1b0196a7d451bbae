/*
 * Runs the constraint blocks of a ConstraintLayoutScope and of its children against a state, and
 * decides whether that work must be redone. measure records each child's ConstrainedLayoutData and
 * observes snapshot reads made by the child blocks, so a later change to what they read sets
 * dirty. isRemeasureNeeded compares that flag and the recorded data with the current children.
 * Observation runs only between onRemembered and onForgotten.
 */
package app.constraint

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.layout.Measurable

internal class ConstraintLayoutMeasurer(private val scope: ConstraintLayoutScope) : RememberObserver {

    private var dirty = true
    private var handler: Handler? = null
    /**
     * Change notifications run directly on the main thread; from other threads they are posted to
     * a main-looper Handler created on first need.
     */
    private val snapshotObserver = SnapshotStateObserver { command ->
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command()
        } else {
            val handler = handler ?: Handler(Looper.getMainLooper()).also {
                handler = it
            }
            handler.post(InvokeRunnable(command))
        }
    }
    private val markDirtyHandler: (Unit) -> Unit = { dirty = true }
    private val measuredStates: ArrayList<ConstrainedLayoutData?> = ArrayList()

    override fun onForgotten() {
        snapshotObserver.stop()
        snapshotObserver.clear()
    }

    override fun onRemembered() {
        snapshotObserver.start()
    }
    override fun onAbandoned() {
    }

    fun measure(state: AdvertisingIdHolder, measurables: List<Measurable>) {
        scope.listeners.forEach { block ->
            block(state)
        }
        // Scope-level listeners run outside observeReads, so the state they read does not mark the
        // measurer dirty.
        measuredStates.clear()

        snapshotObserver.observeReads(Unit, markDirtyHandler) {
            for (i in measurables.indices) {
                val measurable = measurables[i]
                val data = measurable.parentData as? ConstrainedLayoutData
                if (data != null) {
                    ConstrainScope(data.ref.id).also { constraintScope ->
                        data.constrainBlock(constraintScope)
                        constraintScope.listeners.forEach { listener ->
                            listener(state)
                        }
                    }
                }
                // Null is added for children without constraint data, which keeps indices aligned
                // with measurables for isRemeasureNeeded.
                measuredStates.add(data)
            }
        }
        dirty = false
    }

    fun isRemeasureNeeded(measurables: List<Measurable>): Boolean {
        return dirty ||
                measurables.size != measuredStates.size ||
                measurables.indices.any { index ->
                    val childConstrained = measurables[index].parentData as? ConstrainedLayoutData
                    val previousConstrained = measuredStates[index]
                    childConstrained != previousConstrained
                }
    }

}
