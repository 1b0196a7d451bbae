/*
 * Holds URLSpans keyed by SpanKey; entries can drop once keys are unreachable.
 */
package app.flags

import android.text.style.URLSpan
import java.util.WeakHashMap
import text.SpanKey

class UrlSpanCache {
    val urlSpans = WeakHashMap<SpanKey, URLSpan>()
}
