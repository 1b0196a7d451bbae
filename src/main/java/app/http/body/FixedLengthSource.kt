/*
 * Wraps a delegate source, counting bytesRead across read calls and checking it against
 * expectedLength. In strict mode each request is capped to the bytes still expected, and -1 is
 * returned once all have arrived. Otherwise requests pass through unchanged. A stream that ends
 * early, or any count past expectedLength, throws IOException.
 */
package app.http.body

import ir.c_2
import ir.h0_2
import ir.m_2

import java.io.IOException

import kotlin.math.min

class FixedLengthSource(delegate: h0_2, val expectedLength: Long, val strict: Boolean) : m_2(delegate) {
    var bytesRead = 0L

    override fun read(sink: c_2, byteCount: Long): Long {
        var byteCount = byteCount
        // Once past the limit, later calls request zero bytes and then throw below.
        if (bytesRead > expectedLength) {
            byteCount = 0L
        } else if (strict) {
            // Example: with expectedLength 10, bytesRead 8 and a request of 100, at most 2 bytes
            // are read.
            byteCount = if (expectedLength - bytesRead == 0L) return -1L
            else min(byteCount, expectedLength - bytesRead)
        }
        val read = super.read(sink, byteCount)
        if (read != -1L) {
            bytesRead += read
        }
        // Example: 6 of 10 bytes followed by -1 throws, and so does reaching 11 of 10.
        if ((bytesRead < expectedLength && read == -1L) || bytesRead > expectedLength) {
            if (read > 0 && bytesRead > expectedLength) {
                val end = sink.b - (bytesRead - expectedLength)
                val surplus = c_2()
                surplus.v(sink)
                sink.write(surplus, end)
                surplus.a()
            }
            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }
        return read
    }
}
