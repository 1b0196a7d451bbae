/*
 * Function object that always returns false, usable wherever a () -> Boolean is expected.
 */
package app.geometry

data object Supplier1False : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
