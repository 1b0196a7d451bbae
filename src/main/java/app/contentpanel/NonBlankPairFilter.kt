/*
 * Keeps a placeholder pair only when both its token and its format contain non-whitespace text.
 */
package app.contentpanel

internal object NonBlankPairFilter : (Pair<String, String>) -> Boolean {

    override fun invoke(pair: Pair<String, String>): Boolean {
        val (fullMatch, format) = pair
        return fullMatch.isNotBlank() && format.isNotBlank()
    }
}
