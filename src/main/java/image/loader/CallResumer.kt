/*
 * Bridges an OkHttp callback to a continuation, resuming it with the response or the IOException.
 * invoke cancels the call and ignores anything the cancel throws.
 */
package image.loader

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallResumer(
  private val call: Call,
  private val continuation: wq.j_2<Response>
) : Callback, Function1<Throwable?, kotlin.Unit> {

  override fun onFailure(call: Call, e: IOException) {
    // A failure on a canceled call leaves the continuation unresumed.
    if (call.isCanceled()) return
    continuation.resumeWithException(e)
  }

  override fun onResponse(call: Call, response: Response) {
    continuation.resume(response)
  }

  override fun invoke(cause: Throwable?) {
    try {
      call.cancel()
    } catch (_: Throwable) { }
  }
}
