/*
 * Sealed listener base; shouldNotify accepts a null Event, while notify needs one.
 */
package app.extension

import com.adobe.marketing.mobile.Event

sealed class ExtensionListener {
    abstract fun notify(event: Event)
    abstract fun shouldNotify(event: Event?) : Boolean
}
