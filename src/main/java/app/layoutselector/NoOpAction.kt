/*
 * A shared callback that does nothing, for any () -> Unit parameter.
 */
package app.layoutselector

internal object NoOpAction: () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
