/*
 * Two standalone helpers sit next to a wj.t0_2 implementation that delegates zza to xc_2.zzb. One
 * checks for content URIs whose authority is media. The other is a string formatter that first
 * turns every argument into a string, tolerating null and a throwing toString, and then fills %s
 * placeholders from left to right.
 */
package app.di

import android.net.Uri
import java.util.logging.Level
import java.util.logging.Logger
import rj.uc_2
import rj.xc_2

class MediaUriChecker : wj.t0_2<Any?> {

    override fun zza(): Any? = (uc_2.b.get() as xc_2).zzb()

    companion object {

        @JvmField
        val INSTANCE = MediaUriChecker()

        @JvmField
        val INSTANCE2 = MediaUriChecker()

        // A null uri, null scheme or null authority all give false, because each literal sits on
        // the left of its ==.
        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        // Replaces each %s with the next argument; arguments left over are appended in brackets
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                // A throwing toString is replaced by <class@identity-hash threw ExceptionClass>
                // and a WARNING is logged, so one bad argument does not abort formatting.
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectName = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $objectName", e
                            )
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity is only an initial guess of 16 characters per argument plus the
            // template length; the builder grows past it if needed.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var i = 0
            // Example: template x=%s with args 1, 2, 3 fills x=1, finds no further %s, and the
            // tail adds [2, 3], giving x=1 [2, 3]. Surplus %s placeholders stay literal, and with
            // no arguments the template comes back unchanged.
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (j in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
