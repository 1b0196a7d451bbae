/*
 * Emits at most one decoded frame per subscription. Dividing the playback position by the
 * resource's timestamp multiplier picks a table entry, and the bytes from that entry's offset up
 * to the next entry's offset are read from the shared file and decoded into a Bitmap.
 */
package app.bif

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import io.reactivex.Observable as l_2
import io.reactivex.Observer as r_2

/**
 * Emits the frame image of a parsed BIF resource for the given playback position.
 */
class BifFrameObservable constructor(private val position: Long, val resource: BifResource?) : l_2<Bitmap>() {

    private val frameIndex: Int? = null

    override fun subscribeActual(observer: r_2<in Bitmap>) {
        val res = resource
        val chosenIndex = frameIndex
        // A missing resource or a zero multiplier completes without emitting, which avoids
        // dividing by zero.
        if (res == null || chosenIndex == null && res.tsMultiplier == 0L) {
            observer?.onComplete()
            return
        }
        // For example, position 25000 with multiplier 1000 gives index 25.
        val index = chosenIndex ?: (position / res.tsMultiplier).toInt()
        // The last entry only marks where the previous frame ends, so it is never used as a start.
        if (index < 0 || index >= res.bifList.size - 1) {
            observer?.onComplete()
            return
        }
        val startPosition = res.bifList[index].position
        val endPosition = res.bifList[index + 1].position
        var failed = false
        try {
            // Bad offsets return early, and the finally block still completes the observer.
            if (startPosition < 0 || endPosition <= startPosition ||
                endPosition - startPosition > Int.MAX_VALUE || endPosition > res.file.length()
            ) {
                return
            }
            var length = (endPosition - startPosition).toInt()
            val outputBuffer = ByteArray(length)
            res.file.seek(startPosition)
            res.file.read(outputBuffer, 0, length)
            if (observer != null) {
                val bm: Bitmap = BitmapFactory.decodeByteArray(outputBuffer, 0, length)
                observer.onNext(bm)
            }
        } catch (e: IOException) {
            failed = true
            observer?.onError(e)
        } finally {
            if (!failed) {
                observer?.onComplete()
            }
        }
    }
}
