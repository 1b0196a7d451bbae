package fetch

import ye.Options

/** A class that fetches image data into a [FetchResult]. */
internal interface Fetcher {

    /** Create a [FetchResult] using the passed in data and options. */
    suspend fun fetch(): FetchResult

    /** Creates new [Fetcher] instances. */
    interface Factory<T : Any> {

        /** Create a new [Fetcher] that fetches resources associated with [data]. */
        fun create(data: T, options: Options): Fetcher?
    }
}
