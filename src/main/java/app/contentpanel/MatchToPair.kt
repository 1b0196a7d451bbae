/*
 * Turns a regex match into its whole text and first group, using empty strings when absent.
 */
package app.contentpanel

import kotlin.text.MatchResult

internal object MatchToPair : (MatchResult) -> Pair<String, String> {

    override fun invoke(match: MatchResult) =
        (match.groupValues.getOrElse(0) { "" }) to
            (match.groupValues.getOrElse(1) { "" })
}
