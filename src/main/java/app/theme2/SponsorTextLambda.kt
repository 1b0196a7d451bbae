/*
 * Two-argument function calling MultilineText with the stored text, defaults and changed flags;
 * its Int argument is unused.
 */
package app.theme2

import kotlin.jvm.internal.Lambda
import m0.k_2
import m0.o2_2

class SponsorTextLambda(
    @JvmField val text: String,
    @JvmField val defaults: Int,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, index: Int) {
        MultilineText(defaults, o2_2.a(changed or 1), composer, text)
    }
}
