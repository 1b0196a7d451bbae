// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6.plugin

import android.os.Bundle

/** The plug-in's options: the error lists, the account's and the content's fields the app sets, kept by name and handed on as a bundle. */
class Options() {
    private val values = linkedMapOf<String, Any?>().withDefault { null }

    /** The options of a bundle that [toBundle] made. */
    constructor(bundle: Bundle?) : this() {
        bundle?.keySet()?.forEach { values[it] = bundle.get(it) }
    }

    var errorsToIgnore: Array<String>? = null
    var fatalErrors: Array<String>? = null
    var nonFatalErrors: Array<String>? = null

    var accountCode: String? by values
    var contentTransactionCode: String? by values
    var appName: String? by values
    var appReleaseVersion: String? by values
    var username: String? by values
    var userType: String? by values
    var contentCustomDimension1: String? by values
    var contentTitle: String? by values
    var contentId: String? by values
    var contentResource: String? by values
    var contentIsLive: Boolean? by values
    var contentType: String? by values
    var program: String? by values
    var contentSeason: String? by values
    var contentEpisodeTitle: String? by values
    var contentChannel: String? by values
    var contentGenre: String? by values
    var contentPlaybackType: String? by values
    var contentDrm: String? by values
    var contentCdn: String? by values
    var contentDuration: Double? by values
    var deviceBrand: String? by values
    var deviceModel: String? by values
    var contentEncodingVideoCodec: String? by values
    var contentEncodingContainerFormat: String? by values
    var contentCustomDimension2: String? by values
    var contentCustomDimension4: String? by values
    var contentCustomDimension7: String? by values
    var contentCustomDimension8: String? by values
    var contentCustomDimension9: String? by values
    var contentCustomDimension11: String? by values
    var contentCustomDimension13: String? by values
    var contentCustomDimension16: String? by values

    fun setContentStreamingProtocol(protocol: String?) {
        values["contentStreamingProtocol"] = protocol
    }

    fun toBundle(): Bundle = Bundle().also { bundle ->
        values.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
            }
        }
    }

    override fun toString(): String = values.filterValues { it != null }.toString()
}
