/*
 * Groups small helpers behind an ObjectFactory whose construct returns a new DefaultContainer. The
 * helpers copy a vector entry by entry, walk a layout chain, build a console URL, multiply with
 * overflow checks and add the openid scope.
 */
package app.util

import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.k_2

import java.util.Locale

import y.AnimationVector

object UtilsKt : ObjectFactory<Any> {
    override fun construct(): Any {
        return DefaultContainer()
    }

    /**
     * The loop runs over the new vector's size, so av must have at least that many entries.
     */
    fun copyVector(av: AnimationVector): AnimationVector {
        val copy = av.newInstance()
        for (i in 0 until copy.size) {
            copy.e(av[i], i)
        }
        return copy
    }

    fun AnimationVector.newInstance(): AnimationVector {
        return newVector()
    }

    fun findRootLayoutNode(root: k_2): k_2 {
        var parent: e_2 = root.h.h
        while (true) {
            if (!( parent.y()?.c != null)) {
                break
            }
            parent = parent.y()!!.c!!
        }
        return parent.x.c.X0()!!
    }

    /**
     * For projectId p and appId a, the result is the console base followed by
     * /project/p/performance/app/android:a.
     */
    fun firebaseConsoleUrl(projectId: String, appId: String): String {
        return String.format("%s/project/%s/performance/app/android:%s", FIREBASE_CONSOLE_URL, projectId, appId)
    }

    fun multiplyExact(x: Int, y: Long): Long {
        // Example: x 2 and y Long.MAX_VALUE wrap to -2, and -2 / 2 is -1, not y, so it throws.
        val r: Long = x.toLong() * y
        // Dividing the product back by x detects overflow. An x of zero skips the division, as the
        // product is then zero.
        if (x != 0 && r / x != y) {
            throw ArithmeticException("Multiplication overflows a long: $y * $x")
        }
        return r
    }

    /**
     * Splits on single spaces and lowercases every token. If no token is "openid", it appends one
     * and returns the lowercased, trimmed join; "Email Profile" becomes "email profile openid" and
     * an empty scope becomes "openid". Otherwise the original string is returned unchanged, casing
     * included.
     */
    fun addOpenIdScope(scope: String): String {
        val scopes: MutableList<String> = mutableListOf(*scope.split(" ").toTypedArray())
        scopes.forEachIndexed { index, s -> scopes[index] = s.lowercase(Locale.ROOT) }
        if (!scopes.contains("openid")) {
            scopes += "openid"
            return scopes.joinToString(" ").trim()
        }
        return scope
    }

    private const val FIREBASE_CONSOLE_URL = "https://console.firebase.google.com"
}
