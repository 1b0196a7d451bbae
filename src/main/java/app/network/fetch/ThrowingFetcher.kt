/*
 * Fetcher that rethrows the given FetchException instead of producing a value.
 */
package app.network.fetch

import app.coroutines.FetchException
import app.coroutines.Fetcher

class ThrowingFetcher<T> : Fetcher<T> {
    override fun fetch(fetchException: FetchException): T {
        throw fetchException
    }
}
