/*
 * An exception carrying a required message; as a data class, instances with equal messages compare
 * equal.
 */
package au.com.velsarex.common.player

data class FlashFrameDropException(override val message: String) : Exception(message)
