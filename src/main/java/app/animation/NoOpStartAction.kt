package app.animation

/**
 * No-op lambda that does nothing on animation start.
 */
class NoOpStartAction : () -> Unit {

    override fun invoke() {
        // No-op
    }

    companion object {
        /**
         * Shared stateless instance; reuse it rather than creating a new no-op.
         */
        val INSTANCE: NoOpStartAction = NoOpStartAction()
    }
}
