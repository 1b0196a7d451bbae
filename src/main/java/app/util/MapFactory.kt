/*
 * Returns a new ConcurrentSkipListMap on each construct call, alongside separate helpers. These
 * build a float spec, report a duplicate subscription for a class, and test whether a byte is a
 * UTF-8 continuation byte.
 */
package app.util

import java.util.concurrent.ConcurrentSkipListMap

import pq.a_2
import wp.d_2
import y.b1_2
import y.c_2

object MapFactory : ObjectFactory<ConcurrentSkipListMap<*, *>> {
    /**
     * The map has no comparator, so its keys must be mutually Comparable or inserts fail with
     * ClassCastException.
     */
    override fun construct(): ConcurrentSkipListMap<*, *> {
        return ConcurrentSkipListMap<Any, Any>()
    }

    fun floatSpringSpec(value: Float) = c_2(value, b1_2.b(Float.Companion), 0.01f)

    /**
     * The message names the class twice, using its fully qualified name.
     */
    fun reportDuplicateSubscription(type: Class<*>) = a_2.b(d_2("It is not allowed to subscribe with a(n) ${type.name} " +
            "multiple times. Please create a fresh instance of ${type.name} and subscribe that to the " +
            "target source instead."))

    // UTF-8 continuation bytes are 0x80..0xBF, which is -128..-65 as a signed byte.
    inline fun Byte.isNotContinuationByte(): Boolean = this > -65
}
