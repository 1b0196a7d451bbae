package callbacks

import com.adobe.marketing.mobile.AdobeCallback
import logging.Logger

/**
 * Completion callback for MobileCore.registerExtensions: the extensions are registered once it
 * runs.
 */
class ExtensionsRegisteredCallback : AdobeCallback<Any> {
    override fun call(value: Any?) {
        Logger.debug("Adobe extensions registered")
    }
}
