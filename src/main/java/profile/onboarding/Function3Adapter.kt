/*
 * Adapts a three-argument lambda returning a Pair to g_2's b method.
 */
package profile.onboarding

import xp.g_2

class Function3Adapter(val function: (Any, Any, Any) -> Pair<Any, Any>) : g_2 {
    override fun b(t1: Any, t2: Any, t3: Any): Pair<Any, Any> {
        return function(t1, t2, t3)
    }
}
