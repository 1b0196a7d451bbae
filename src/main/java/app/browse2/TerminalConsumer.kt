package app.browse2

import functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer; used here for error termination.
 */
class TerminalConsumer<in T>(
        private val onEnded: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        onEnded(t)
    }
}
