/*
 * Returns the string given at construction each time it is invoked.
 */
package player.tray

class ConstantTextSupplier(private val value: String) : () -> String {
    override fun invoke(): String = value
}
