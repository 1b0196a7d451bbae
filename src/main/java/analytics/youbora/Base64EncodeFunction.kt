/*
 * A function object that Base64-encodes a string's UTF-8 bytes, with NO_WRAP keeping the output on
 * a single line.
 */
package analytics.youbora

import android.util.Base64
import java.nio.charset.Charset

class Base64EncodeFunction(private val receiver: YouboraDataProvider) : (String) -> String {

    override fun invoke(input: String): String {
        return receiver.run {
            val data = input.toByteArray(Charset.forName("UTF-8"))
            return@run Base64.encodeToString(data, Base64.NO_WRAP)
        }
    }
}
