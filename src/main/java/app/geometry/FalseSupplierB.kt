/*
 * Singleton () -> Boolean whose invoke always yields false, with data-object equality and
 * toString.
 */
package app.geometry

data object Supplier2False : () -> Boolean {
    override fun invoke() = false
}
