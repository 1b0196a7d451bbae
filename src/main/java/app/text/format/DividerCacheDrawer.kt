/*
 * When invoked with a d_2 scope, passes a block to its d method. The block calls M0 and then makes
 * two f_2.C calls, each with a p_2.a_2.a result built from y_2.g and y_2.d.
 */
package app.text.format

import a1.d_2
import d1.p_2
import d1.y_2
import graphics.stroke.f_2

internal class DividerCacheDrawer(
    private val startPadding: Float,
    private val endPadding: Float
) : (d_2) -> Any {
    override fun invoke(cacheDrawScope: d_2) = cacheDrawScope.d {
        M0()
        val startColor = y_2.g
        val endColor = y_2.d
        f_2.C(
            this, p_2.a_2.a(listOf(y_2(startColor), y_2(endColor)), 0f, i0(startPadding), 10),
            0L, 0L, 0f, null, 6, 62
        )
        // This call reverses the order of the two y_2 values and takes i0(endPadding) minus
        // i0(startPadding) as its first number.
        f_2.C(
            this, p_2.a_2.a(
                listOf(y_2(endColor), y_2(startColor)),
                i0(endPadding) - i0(startPadding), 0f, 12
            ),
            0L, 0L, 0f, null, 6, 62
        )
    }
}
