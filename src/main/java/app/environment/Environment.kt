/*
 * Pairs each environment with its lowercase key, which is also its URL segment, and parses names
 * back to constants regardless of case.
 */
package app.environment

import android.annotation.SuppressLint

enum class Environment(val key: String) {
    STAGING("staging"),
    PRODUCTION("production");

    /** The environment's segment in resource URLs. */
    fun urlSegment(): String = key

    companion object {
        /**
         * Compares against the constant names ignoring case, so "Staging" gives STAGING; any other
         * name throws IllegalArgumentException.
         */
        @SuppressLint("DefaultLocale")
        fun fromName(env: String): Environment =
            values().find { env.equals(it.name, ignoreCase = true) } ?:
            throw IllegalArgumentException("Unsupported environment: $env")
    }
}
