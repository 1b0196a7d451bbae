package app.theme2

import m0.o0_2

object AppStyles {
    /**
     * The lambda's alignment member differs from the one DefaultAppLayoutStyle uses.
     */
    val LocalAppLayoutStyle = o0_2.c { AppLayoutStyle(y0.a_2.a_3.e) }

    val DefaultAppLayoutStyle = AppLayoutStyle(
        topAppLogoAlignment = y0.a_2.a_3.b,
    )
}
