package app.animation

/**
 * No-op lambda that does nothing on animation repeat.
 */
class NoOpRepeatAction : () -> Unit {

    override fun invoke() {
        // No-op
    }

    companion object {
        /**
         * Shared stateless instance; reuse it rather than creating a new no-op.
         */
        val INSTANCE: NoOpRepeatAction = NoOpRepeatAction()
    }
}
