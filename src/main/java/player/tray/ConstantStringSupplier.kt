/*
 * Supplies the string it was constructed with on every call.
 */
package player.tray

class ConstantStringSupplier(private val value: String) : () -> String {
    override fun invoke(): String = value
}
