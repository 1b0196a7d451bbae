/*
 * Fetcher that answers a FetchException by computing a value with the supplied function.
 */
package app.network.fetch

import app.coroutines.FetchException
import app.coroutines.Fetcher

class FunctionFetcher<T>(val produceNewData: ((FetchException) -> T)) : Fetcher<T> {
    override fun fetch(fetchException: FetchException): T {
        return produceNewData(fetchException)
    }

}
