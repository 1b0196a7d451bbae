/*
 * Supplies a new anti-aliased Paint on every call.
 */
package app.hero

import android.graphics.Paint

object PaintFactory : () -> Paint {
    override operator fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
