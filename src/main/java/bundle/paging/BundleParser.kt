package bundle.paging

import android.os.Bundle
import kotlin.jvm.internal.Intrinsics
import m0.c3_2
import m4.j_2

class BundleParser : j_2.a_2 {

    /**
     * A bundle without a list under this key yields an empty f5.z0_2 rather than null.
     */
    override fun d(bundle: Bundle): j_2 = bundle.getParcelableArrayList<Bundle>(f5.z0_2.e)
        ?.let { f5.z0_2(p4.a_2.a(m4.x0_2.h, it).toTypedArray())
        } ?: f5.z0_2()

    companion object {
        // Null-checks the first value under the given parameter name, then wraps the second value
        @JvmStatic
        fun wrapChecked(checked: m0.l_2?, paramName: String, wrapped: m0.l_2?): c3_2<m0.l_2?> {
            Intrinsics.checkNotNullParameter(checked, paramName)
            return c3_2(wrapped)
        }
    }
}
