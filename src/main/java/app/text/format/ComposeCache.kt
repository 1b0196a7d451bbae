package app.text.format

import m0.k_2
import t0.a_2
import t0.b_2

object ComposeCache {

    /**
     * Built once when the object is initialised and shared by every reader of cachedContent.
     */
    val cachedContent: a_2 = b_2.c(1627063741, { composer: k_2, changed: Int ->
        // Skips the group when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.o()) {
            composer.s()
        }
    }, false)

}
