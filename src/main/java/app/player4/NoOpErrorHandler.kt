/*
 * An error callback that discards every throwable it receives, with no logging.
 */
package app.player4

object NoOpErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {}
}
