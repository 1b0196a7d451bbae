/*
 * Wraps a lambda as f_2, passing each accept argument to it unchanged.
 */
package profile.onboarding

import xp.f_2

class DelegatingConsumer(val function: (Any?) -> Unit) : f_2 {
    override fun accept(t: Any?) = function(t)
}
