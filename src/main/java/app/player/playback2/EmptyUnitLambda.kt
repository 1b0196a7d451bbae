/*
 * Shared no-argument callback object whose invocation performs no action at all.
 */
package app.player.playback2

object EmptyUnitLambda : Function0<Unit> {

    override fun invoke() {
        // no action
    }
}
