package app.ui

/**
 * Action that does nothing.
 */
class NoOpAction : () -> Unit {

    override fun invoke() {
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance = NoOpAction()
    }
}
