/*
 * Value-like type with two predefined instances, Static and Animated, compared by value and
 * isAnimated rather than by identity.
 */
package app.text2

class TextMotion internal constructor(
    internal val value: Int,
    internal val isAnimated: Boolean
) {

    /**
     * Equal fields make two instances equal, so toString names any matching instance:
     * TextMotion(1, true) prints TextMotion.Animated, while TextMotion(1, false) prints Invalid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        return value == other.value && isAnimated == other.isAnimated
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + isAnimated.hashCode()
        return result
    }

    override fun toString(): String {
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        val Static = TextMotion(2, false)

        val Animated = TextMotion(1, true)
    }
}
