/*
 * Parses a BIF file as a Glide file transformation: transform checks the magic bytes, reads the
 * version, frame count and timestamp multiplier as little-endian ints, then collects index and
 * offset pairs into a BifResource. The result goes into the resource property, and the input file
 * passes through unchanged, so callers read resource after Glide reports the load ready. Every
 * instance compares equal and feeds the same key bytes to the disk cache.
 */
package app.bif

import android.content.Context as d_2
import com.bumptech.glide.load.Key
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import com.bumptech.glide.load.Transformation as l_2
import com.bumptech.glide.load.engine.Resource as x_2

class BifDecoder : l_2<File> {

    var resource: BifResource? = null

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(context: d_2, resource: x_2<File>, outWidth: Int, outHeight: Int): x_2<File> {
        val bifFile = resource.get()
        // A magic mismatch or a short table yields null, which replaces any earlier parsed
        // resource.
        this.resource = FileInputStream(bifFile).use { bif ->
            // Ensure that this is a valid BIF file
            val readBytes = ByteArray(magicBytes.size)
            bif.read(readBytes)
            if (!readBytes.contentEquals(magicBytes)) return@use null
            val version = bif.readInt()
            val frameCount = bif.readInt()
            val tsMultiplier = bif.readInt().toLong()
            // Skip the rest of the header
            bif.skip(44)

            val bifList = mutableListOf<Bif>()

            // Frame index and file offset pairs, terminated by an index of -1
            var ts = bif.readInt()
            while (ts != -1) {
                if (bif.available() < 2 * Int.SIZE_BYTES) return@use null
                val offset = bif.readInt().toLong()
                bifList.add(Bif(ts, offset))
                ts = bif.readInt()
            }
            // The terminating entry's offset is kept, with index 0, so that the last frame has an
            // end offset.
            if (ts == -1) {
                val offset = bif.readInt().toLong()
                bifList.add(Bif(ts + 1, offset))
            }
            // This file stays open after the stream closes, and BifResource holds it for frame
            // reads.
            val f = RandomAccessFile(bifFile, "r")
            BifResource(version, frameCount, tsMultiplier, bifList, f)
        }
        return resource
    }

    companion object {
        private const val KEY = "au.com.velsarex.BifParser"

        private val keyBytes = KEY.toByteArray(Key.CHARSET)

        private val magicBytes = byteArrayOf(
            0x89.toByte(), 0x42.toByte(), 0x49.toByte(), 0x46.toByte(),
            0x0D.toByte(), 0x0A.toByte(), 0x1A.toByte(), 0x0A.toByte()
        )

        private fun FileInputStream.readInt(): Int {
            val nextBytes = ByteArray(Int.SIZE_BYTES)
            read(nextBytes)
            return ByteBuffer.wrap(nextBytes).order(ByteOrder.LITTLE_ENDIAN).int
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is BifDecoder
    }

    override fun hashCode(): Int {
        return 409559116
    }
}
