package fips

import java.util.logging.Logger

/**
 * Whether the crypto helpers run restricted to FIPS-approved algorithms, and the logger they
 * report through. No build of this app turns the restriction on.
 */
object FipsSupport {
    val logger: Logger = Logger.getLogger(FipsSupport::class.java.name)

    fun isFipsMode(): Boolean = false
}
