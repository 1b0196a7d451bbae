/*
 * Posts Loading once per pipeline subscription, not for each later query.
 */
package search

import io.reactivex.disposables.Disposable

class SubscribeStartHandler(private val presenter: SearchPresenter): (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
        presenter.searchState.setValue(SearchState.Loading)
    }

}
