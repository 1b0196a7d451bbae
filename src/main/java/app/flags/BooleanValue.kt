/*
 * Wraps an already known Boolean as a LazyValue through value.
 */
package app.flags

import state.LazyValue

class BooleanValue(override val value: Boolean) : LazyValue<Boolean>
