package app.animation

import android.animation.Animator

/**
 * AnimatorListener that forwards animation events to callbacks.
 * Only the end callback is supplied; start, repeat and cancel do nothing.
 */
class AnimatorCallbacks(
    val onEnd: () -> Unit
) : Animator.AnimatorListener {

    /**
     * These three are fixed no-ops that cannot be replaced, so only the end event reaches the
     * caller.
     */
    val onStart: () -> Unit = NoOpStartAction.INSTANCE
    val onRepeat: () -> Unit = NoOpRepeatAction.INSTANCE
    val onCancel: () -> Unit = NoOpCancelAction.INSTANCE

    override fun onAnimationCancel(animation: Animator) {
        onCancel.invoke()
    }

    /**
     * Android also calls this after a cancel, so onEnd runs for cancelled animations too.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {
        onRepeat.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        onStart.invoke()
    }
}
