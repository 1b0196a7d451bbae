/*
 * Accepts a pair of strings only when neither string is blank.
 */
package app.hero

object NonBlankPairFilter : (Pair<String, String>) -> Boolean {
    override operator fun invoke(linesPair: Pair<String, String>): Boolean =
        linesPair.first.isNotBlank() && linesPair.second.isNotBlank()
}
