/*
 * Sends each query to the repository search under the single key "q"; switchMap drops results of a
 * superseded query.
 */
package search

import app.content3.ContentPanelModel
import io.reactivex.Observable

class SearchQueryMapper(private val presenter: SearchPresenter) : (String) -> Observable<List<ContentPanelModel>> {

    override fun invoke(query: String): Observable<List<ContentPanelModel>> =
        presenter.repository.search(queryMap = mapOf("q" to query))

}
