/*
 * Seven string settings, each defaulting to empty, plus a mutable extras Bundle.
 */
package app.browse.model

import android.os.Bundle

data class YouboraModel(
    val accountCode: String = "",
    val contentTransactionCode: String = "",
    val contentCustomDimension1: String = "",
    val appName: String = "",
    val username: String = "",
    val userType: String = "",
    val appReleaseVersion: String = ""
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. A copy
     * starts with a new empty Bundle.
     */
    var extras: Bundle = Bundle()
}
