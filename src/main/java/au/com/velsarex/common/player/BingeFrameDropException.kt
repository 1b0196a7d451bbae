/*
 * An exception with no message whose instances all compare equal, with a hash based on its class
 * and a fixed string form.
 */
package au.com.velsarex.common.player

class BingeFrameDropException : Exception() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BingeFrameDropException) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
    override val message: String? = null

    override fun toString(): String = "BingeFrameDropException(message=null)"
}
