/*
 * Inline class over an int in which Clip, Ellipsis and Visible are 1, 2 and 3; toString matches by
 * value and returns Invalid for any other value.
 */
package app.text2

@JvmInline
value class TextOverflow internal constructor(private val value: Int) {

    override fun toString(): String {
        return when (this) {
            Clip -> "Clip"
            Ellipsis -> "Ellipsis"
            Visible -> "Visible"
            else -> "Invalid"
        }
    }

    companion object {
        val Clip = TextOverflow(1)

        val Ellipsis = TextOverflow(2)

        val Visible = TextOverflow(3)
    }
}
