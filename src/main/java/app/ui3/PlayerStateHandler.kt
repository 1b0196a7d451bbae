package app.ui3

import app.home.LandingPageFragment

/**
 * target must be a LandingPageFragment for a() and an o4.d_2 for invoke().
 */
class PlayerStateHandler(val target: Any) : mi.f_2, p4.m_2.a_2<m4.o0_2.c_2> {

    override fun a(state: Int) {
        val fragment = target as LandingPageFragment
        if (state != 1) {
            fragment.showCastIntroOverlay()
        }
    }

    override fun invoke(listener: m4.o0_2.c_2) {
        listener.g(target as o4.d_2)
    }
}
