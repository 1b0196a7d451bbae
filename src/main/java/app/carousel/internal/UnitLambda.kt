/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.carousel.internal

internal object UnitLambda : () -> Unit {
  override fun invoke() {}
}
