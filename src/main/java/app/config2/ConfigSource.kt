package app.config2

/**
 * Common contract for configs; each call to fetch() builds a new stream.
 */
interface ConfigSource<T> {
    /**
     * Implementations either combine a cached and a remote value or read one config.
     */
    fun fetch(): tp.t_2<T>
}
