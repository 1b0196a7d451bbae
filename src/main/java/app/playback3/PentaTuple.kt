/*
 * Holds five values of independent types; as a data class it gets equality, copy and component
 * functions over all five.
 */
package app.playback3

data class PentaTuple<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E)
