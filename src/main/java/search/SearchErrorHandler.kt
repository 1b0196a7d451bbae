/*
 * Passes an HttpException's status code, or -1 for any other Throwable, to handleErrorStatus.
 */
package search

import retrofit2.HttpException

class SearchErrorHandler(private val presenter: SearchPresenter) : (Any?) -> Unit {

	override fun invoke(it: Any?) {
        val code = ((it as Throwable) as? HttpException)?.code() ?: -1
        SearchPresenter.handleErrorStatus(presenter, code)
    }

}
