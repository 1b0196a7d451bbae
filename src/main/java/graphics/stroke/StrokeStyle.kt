/*
 * Holds stroke settings (width, miter limit, cap and join) and compares them by value, with cap
 * and join formatted in toString.
 */
package graphics.stroke

import d1.c1_2
import d1.d1_2

class StrokeStyle(val width: Float = 0f,
                  val miter: Float = 4f,
                  val cap: Int = 0,
                  val join: Int = 0): ni.g_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using the usual multiply-by-31
        // scheme, so equal styles always get equal hash codes.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        // The path effect is always null and contributes 0
        return 31 * result
    }

    override fun toString(): String =
        "Stroke(width=$width, miter=$miter, cap=${c1_2.a(cap)}, join=${d1_2.a(join)}, pathEffect=null)"
}
