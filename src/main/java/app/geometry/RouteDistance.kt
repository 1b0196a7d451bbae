/*
 * Route helpers on lists of r_2: combine per-step offsets between neighbouring entries, and check
 * whether either of two v_2 flags is present.
 */
package app.geometry

import c1.e_2
import c1.f_2
import w1.m_2
import w1.r_2
import w1.v_2
import kotlin.math.abs

// True when the summed horizontal gaps between neighbouring entries exceed the vertical ones.
fun ArrayList<r_2>.isShortRoute(): Boolean {
    // With fewer than two entries zipWithNext yields nothing and reduce would throw, so such lists
    // count as short.
    if (size < 2) {
        return true
    }
    val route = this
    val difference = route.zipWithNext { entry1, entry2 ->
        val pos1 = entry1.e().a()
        val pos2 = entry2.e().a()
        val dx = abs(e_2.c(pos1) - e_2.c(pos2))
        val dy = abs(e_2.d(pos1) - e_2.d(pos2))
        e_2(f_2.a(dx, dy))
    }
    val length = difference.reduce { total, offset -> e_2(e_2.f(total.a, offset.a)) }
    return e_2.d(length.a) < e_2.c(length.a)
}

fun r_2.hasPlaybackFlags() = m_2.a(h(), v_2.f_4) != null ||
                             m_2.a(h(), v_2.e_4) != null
