/*
 * Reads rule consequence fields from an Adobe SDK Event: the "triggeredconsequence" map, its
 * "type", and its "detail" map holding content type, template, timeout and URL. Each getter chains
 * through the private ones using DataReader, so a missing map or key gives the stated default
 * (null, empty string or 0) instead of throwing.
 */
package rules.events

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.util.DataReader

private val Event.consequence: Map<String, Any>?
    get() = eventData?.let { DataReader.optTypedMap(Any::class.java, eventData, "triggeredconsequence", null) }

private val Event.consequenceId: String?
    get() = DataReader.optString(consequence, "id", null)

private val Event.consequenceType: String?
    get() = DataReader.optString(consequence, "type", null)

val Event.contentType: String
    get() = DataReader.optString(details, "contenttype", "")

private val Event.details: Map<String, Any>?
    get() = DataReader.optTypedMap(Any::class.java, consequence, "detail", null)

/**
 * These are exact, case-sensitive matches, so a null type makes all three false.
 */
val Event.isCollectPii: Boolean
    get() = consequenceType == "pii"
val Event.isOpenUrl: Boolean
    get() = consequenceType == "url"
val Event.isPostback: Boolean
    get() = consequenceType == "pb"
val Event.templateBody: String?
    get() = DataReader.optString(details, "templatebody", null)
val Event.templateUrl: String?
    get() = DataReader.optString(details, "templateurl", null)
/**
 * Zero when the detail map or its "timeout" key is missing.
 */
val Event.timeout: Int
    get() = DataReader.optInt(details, "timeout", 0)
val Event.urlToOpen: String?
    get() = DataReader.optString(details, "url", null)
