/*
 * Accepts 2 to 100 characters inclusive, so one-letter queries never search.
 */
package search

object QueryLengthFilter : (String) -> Boolean {

    override fun invoke(query: String) = query.length in 2..100

}
