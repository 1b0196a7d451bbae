package app.content3

internal class RetryCountSelector : xp.c_2<Throwable, Int, Int> {
    /**
     * The error is dropped; only the retry index from the range is kept.
     */
    override fun apply(e: Throwable, i: Int): Int = i
}
