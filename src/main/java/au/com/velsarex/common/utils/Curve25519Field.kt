/*
 * Field arithmetic keeps each value as ten signed Long limbs. Add and subtract work limb by limb
 * without carrying, while multiply and square build a 19-limb product that reduceWide folds down
 * and carryReduce brings back near the limb widths. toBytes turns any such limbs into the one
 * canonical 32-byte form. The index checks share the wording of badIndexMessage, the binary
 * searches report a miss as an inverted insertion point, and the interface overrides keep no
 * state.
 */
package au.com.velsarex.common.utils

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import d1.y0_2
import m3.n1_2
import rj.sa_2
import rj.ua_2
import wj.e0_2
import wj.t0_2

/**
 * Arithmetic on numbers modulo 2^255 - 19, held as ten limbs of alternately 26 and 25 bits,
 * together with index checks, binary searches and clipping modifiers.
 */
object Curve25519Field : n1_2, t0_2 {

    /**
     * Byte offset of each limb in the packed output: limbs start at bits 0, 26, 51, 77 and so on,
     * so limb 1, at bit 26, starts in byte 3.
     */
    @JvmField val limbBitOffsets = intArrayOf(0, 3, 6, 9, 12, 16, 19, 22, 25, 28)
    /**
     * Shift within that first byte: bit 26 is byte 3 plus 2 bits, so limb 1 is shifted left by 2
     * before packing.
     */
    @JvmField val limbShifts = intArrayOf(0, 2, 3, 5, 6, 0, 1, 3, 4, 6)
    /**
     * Both tables are indexed by limb parity: even limbs are 26 bits wide and odd limbs 25.
     */
    @JvmField val limbMasks = intArrayOf(0x03FFFFFF, 0x01FFFFFF)
    @JvmField val limbWidths = intArrayOf(26, 25)

    /**
     * Searches the first size entries, which must be sorted ascending, and returns the index of a
     * hit. A miss returns the inverted insertion point: for [1, 3, 5] and key 4, low ends at 2 and
     * the result is -3. With duplicate keys, any matching index may be returned.
     */
    @JvmStatic
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // Infix ushr binds looser than +, so this is (low + high) ushr 1; the unsigned shift
            // keeps mid non-negative even if the sum passes Int.MAX_VALUE.
            val mid = low + high ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid
        }
        return low.inv()
    }

    /**
     * Same search over a LongArray; note that size comes before key in the parameter order.
     */
    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = low + high ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid
        }
        return low.inv()
    }

    /** Clip to rectangle. */
    @JvmStatic
    fun Modifier.clipToRectangle() = this.clip(RectangleShape)

    /** Clip to shape. */
    @JvmStatic
    fun Modifier.clipToShape(shape: y0_2) = this.clip(shape)

    @JvmField val EMPTY_INTS = IntArray(0)
    @JvmField val EMPTY_OBJECTS_VAR = arrayOfNulls<Any>(0)

    /** Check index. */
    @JvmStatic
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            // A negative index gets this message even when size is also negative. A non-negative
            // index with a negative size throws IllegalArgumentException instead of
            // IndexOutOfBoundsException.
            val message: String = if (index < 0) {
                String.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                String.format("%s (%s) must be less than size (%s)", "index", index, size)
            }

            throw IndexOutOfBoundsException(message)
        }
    }

    /** Checks a position, which may also equal the size. */
    @JvmStatic
    fun checkPosition(index: Int, size: Int) {
        // Unlike checkIndex, index equal to size passes, for example index 3 with size 3.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
        }
    }

    @JvmStatic
    fun checkRangeBounds(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            val desc: String
            val message: String

            // start is checked first, then end, and the order itself is reported only when both
            // lie in 0..size. For example, start 2, end 1, size 5 gives the end-before-start
            // message.
            if (start < 0 || start > size) {
                desc = "start index"
                message = badIndexMessage(start, size, desc)
            } else if (end < 0 || end > size) {
                desc = "end index"
                message = badIndexMessage(end, size, desc)
            } else {
                message = String.format(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            }

            throw IndexOutOfBoundsException(message)
        }
    }

    /**
     * The 19-slot scratch holds limbs 0..18 of the schoolbook product. out is written only by the
     * final copy, so it may be the same array as x or y.
     */
    @JvmStatic
    fun multiply(out: LongArray, x: LongArray, y: LongArray) {
        val t = LongArray(19)
        multiplyWide(t, x, y)
        reduceWide(t)
        // ready to carry now
        carryReduce(t)
        System.arraycopy(t, 0, out, 0, 10)
    }

    @JvmStatic
    fun square(out: LongArray, x: LongArray) {
        // Computes the same product as multiplyWide(t, x, x) with the symmetric terms merged. Each
        // x[i]*x[j] with i ≠ j appears twice, and is doubled again when both indices are odd, so
        // x[1]*x[3] in t[4] gets factor 4.
        val t = LongArray(19)
        t[0] = x[0] * x[0]
        t[1] = x[0] * (x[1] + x[1])
        t[2] = x[0] * (x[2] + x[2]) + x[1] * (x[1] + x[1])
        t[3] = x[0] * (x[3] + x[3]) + x[1] * (x[2] + x[2])
        t[4] = x[0] * (x[4] + x[4]) + x[1] * (x[3] + x[3] + x[3] + x[3]) + x[2] * x[2]
        t[5] = x[0] * (x[5] + x[5]) + x[1] * (x[4] + x[4]) + x[2] * (x[3] + x[3])
        t[6] = x[0] * (x[6] + x[6]) + x[1] * (x[5] + x[5] + x[5] + x[5]) + x[2] * (x[4] + x[4]) +
                x[3] * (x[3] + x[3])
        t[7] = x[0] * (x[7] + x[7]) + x[1] * (x[6] + x[6]) + x[2] * (x[5] + x[5]) + x[3] *
                (x[4] + x[4])
        t[8] = x[0] * (x[8] + x[8]) + x[1] * (x[7] + x[7] + x[7] + x[7]) + x[2] * (x[6] + x[6]) + x[3] *
                (x[5] + x[5] + x[5] + x[5]) + x[4] * x[4]
        t[9] = x[0] * (x[9] + x[9]) + x[1] * (x[8] + x[8]) + x[2] * (x[7] + x[7]) + x[3] *
                (x[6] + x[6]) + x[4] * (x[5] + x[5])
        t[10] = x[1] * (x[9] + x[9] + x[9] + x[9]) + x[2] * (x[8] + x[8]) + x[3] * (x[7] + x[7] + x[7] + x[7]) +
                x[4] * (x[6] + x[6]) + x[5] * (x[5] + x[5])
        t[11] = x[2] * (x[9] + x[9]) + x[3] * (x[8] + x[8]) + x[4] * (x[7] + x[7]) + x[5] * (x[6] + x[6])
        t[12] = x[3] * (x[9] + x[9] + x[9] + x[9]) + x[4] * (x[8] + x[8]) + x[5] * (x[7] + x[7] + x[7] + x[7]) +
                x[6] * x[6]
        t[13] = x[4] * (x[9] + x[9]) + x[5] * (x[8] + x[8]) + x[6] * (x[7] + x[7])
        t[14] = x[5] * (x[9] + x[9] + x[9] + x[9]) + x[6] * (x[8] + x[8]) + x[7] * (x[7] + x[7])
        t[15] = x[6] * (x[9] + x[9]) + x[7] * (x[8] + x[8])
        t[16] = x[7] * (x[9] + x[9] + x[9] + x[9]) + x[8] * x[8]
        t[17] = x[8] * (x[9] + x[9])
        t[18] = x[9] * (x[9] + x[9])

        reduceWide(t)
        // ready to carry now
        carryReduce(t)
        System.arraycopy(t, 0, out, 0, 10)
    }

    @JvmStatic
    fun add(out: LongArray, x: LongArray, y: LongArray) {
        // No carry is done here, so limbs can grow past their widths until a later multiply,
        // square or toBytes carries them.
        for (i in 0..9) {
            out[i] = x[i] + y[i]
        }
    }

    @JvmStatic
    fun subtract(out: LongArray, x: LongArray, y: LongArray) {
        // Limbs may turn negative; carryReduce and toBytes both handle negative limbs.
        for (i in 0..9) {
            out[i] = x[i] - y[i]
        }
    }

    /**
     * Output limb k sums x[i]*y[j] over i + j = k. A pair with both indices odd is doubled because
     * odd limbs are 25 bits wide: x[1]*y[1] sits at bit 26 + 26 = 52, one above limb 2's start at
     * bit 51.
     */
    @JvmStatic
    fun multiplyWide(out: LongArray, x: LongArray, y: LongArray) {
        out[0] = x[0] * y[0]
        out[1] = x[0] * y[1] + x[1] * y[0]
        out[2] = x[0] * y[2] + (x[1] + x[1]) * y[1] + x[2] * y[0]
        out[3] = x[0] * y[3] + x[1] * y[2] + x[2] * y[1] + x[3] * y[0]
        out[4] = x[0] * y[4] + (x[1] + x[1]) * y[3] + x[2] * y[2] + (x[3] + x[3]) * y[1] + x[4] * y[0]
        out[5] = x[0] * y[5] + x[1] * y[4] + x[2] * y[3] + x[3] * y[2] + x[4] * y[1] + x[5] * y[0]
        out[6] = x[0] * y[6] + (x[1] + x[1]) * y[5] + x[2] * y[4] + (x[3] + x[3]) * y[3] + x[4] *
                y[2] + (x[5] + x[5]) * y[1] + x[6] * y[0]
        out[7] = x[0] * y[7] + x[1] * y[6] + x[2] * y[5] + x[3] * y[4] + x[4] * y[3] + x[5] * y[2] + x[6] *
                y[1] + x[7] * y[0]
        out[8] = x[0] * y[8] + (x[1] + x[1]) * y[7] + x[2] * y[6] + (x[3] + x[3]) * y[5] + x[4] *
                y[4] + (x[5] + x[5]) * y[3] + x[6] * y[2] + (x[7] + x[7]) * y[1] + x[8] * y[0]
        out[9] = x[0] * y[9] + x[1] * y[8] + x[2] * y[7] + x[3] * y[6] + x[4] * y[5] + x[5] * y[4] + x[6] *
                y[3] + x[7] * y[2] + x[8] * y[1] + x[9] * y[0]
        out[10] = (x[1] + x[1]) * y[9] + x[2] * y[8] + (x[3] + x[3]) * y[7] + x[4] * y[6] +
                (x[5] + x[5]) * y[5] + x[6] * y[4] + (x[7] + x[7]) * y[3] + x[8] * y[2] + (x[9] + x[9]) * y[1]
        out[11] = x[2] * y[9] + x[3] * y[8] + x[4] * y[7] + x[5] * y[6] + x[6] * y[5] + x[7] * y[4] +
                x[8] * y[3] + x[9] * y[2]
        out[12] = (x[3] + x[3]) * y[9] + x[4] * y[8] + (x[5] + x[5]) * y[7] + x[6] * y[6] +
                (x[7] + x[7]) * y[5] + x[8] * y[4] + (x[9] + x[9]) * y[3]
        out[13] = x[4] * y[9] + x[5] * y[8] + x[6] * y[7] + x[7] * y[6] + x[8] * y[5] + x[9] * y[4]
        out[14] = (x[5] + x[5]) * y[9] + x[6] * y[8] + (x[7] + x[7]) * y[7] + x[8] * y[6] +
                (x[9] + x[9]) * y[5]
        out[15] = x[6] * y[9] + x[7] * y[8] + x[8] * y[7] + x[9] * y[6]
        out[16] = (x[7] + x[7]) * y[9] + x[8] * y[8] + (x[9] + x[9]) * y[7]
        out[17] = x[8] * y[9] + x[9] * y[8]
        out[18] = (x[9] + x[9]) * y[9]
    }

    /** Adds 19 times each of limbs 10..18 into limbs 0..8. */
    @JvmStatic
    fun reduceWide(t: LongArray) {
        // Limb 10 starts at bit 255, and 2^255 is 19 modulo 2^255 - 19; the factor 19 is built as
        // 16 + 2 + 1 from the three shift passes. Limbs 10..18 keep their values, which is why
        // carryReduce clears t[10] first.
        t[8] += t[18] shl 4
        t[7] += t[17] shl 4
        t[6] += t[16] shl 4
        t[5] += t[15] shl 4
        t[4] += t[14] shl 4
        t[3] += t[13] shl 4
        t[2] += t[12] shl 4
        t[1] += t[11] shl 4
        t[0] += t[10] shl 4

        t[8] += t[18] shl 1
        t[7] += t[17] shl 1
        t[6] += t[16] shl 1
        t[5] += t[15] shl 1
        t[4] += t[14] shl 1
        t[3] += t[13] shl 1
        t[2] += t[12] shl 1
        t[1] += t[11] shl 1
        t[0] += t[10] shl 1

        t[8] += t[18]
        t[7] += t[17]
        t[6] += t[16]
        t[5] += t[15]
        t[4] += t[14]
        t[3] += t[13]
        t[2] += t[12]
        t[1] += t[11]
        t[0] += t[10]
    }

    /** Reduces the number fully and packs it into 32 little-endian bytes. */
    @JvmStatic
    fun toBytes(limbs: LongArray): ByteArray {
        // Works on a copy, so the caller's limbs stay as they were.
        val t = limbs.copyOf(10)

        // Move the borrow of each negative limb into the next one, twice.
        var i = 0
        while (i < 2) {
            var j = 0
            while (j < 9) {
                val width = limbWidths[j and 1]
                // For a limb between -2^31 and -1, (t shr 31) and t is t itself, and the shift
                // gives how many 2^width units to borrow. For example, t[0] = -5 gives carry 1, so
                // t[0] becomes 2^26 - 5 and t[1] drops by 1. A non-negative limb below 2^31 gives
                // carry 0.
                val carry = -(((t[j] shr 31) and t[j]) shr width).toInt()
                t[j] += (carry shl width).toLong()
                t[j + 1] -= carry.toLong()
                j++
            }
            val carry = -(((t[9] shr 31) and t[9]) shr 25).toInt()
            t[9] += (carry shl 25).toLong()
            // The borrow out of limb 9 is worth 2^255, which is 19 here, so 19 times it is taken
            // from limb 0. That can make limb 0 negative again, hence the second pass and the
            // final borrow just below.
            t[0] -= (carry * 19).toLong()
            i++
        }
        val firstCarry = -(((t[0] shr 31) and t[0]) shr 26).toInt()
        t[0] += (firstCarry shl 26).toLong()
        t[1] -= firstCarry.toLong()

        // Carry twice so that every limb fits its width.
        i = 0
        while (i < 2) {
            var j = 0
            while (j < 9) {
                val value = t[j]
                val index = j and 1
                // With every limb now non-negative, masking keeps the limb's width and the shift
                // passes its overflow to the next limb.
                t[j] = limbMasks[index].toLong() and value
                t[j + 1] += (value shr limbWidths[index]).toInt().toLong()
                j++
            }
            i++
        }
        val top = t[9]
        t[9] = 0x01FFFFFFL and top
        // Bits above 255 return to limb 0 multiplied by 19.
        t[0] += ((top shr 25).toInt() * 19).toLong()

        // chk is all ones when the value is at least 2^255 - 19, so that it is subtracted in constant time.
        var chk: Int = ((t[0].toInt() - 0x03FFFFED) shr 31).inv()
        // chk starts as all ones when limb 0 is at least 2^26 - 19, the low limb of 2^255 - 19.
        // Each later limb keeps it only if that limb has every bit of its width set.
        var j = 1
        while (j < 10) {
            // eq is all ones only when t[j] equals its mask. The shift-and cascade plus eq and (eq
            // + eq) AND all 32 bits into bit 31, which shr 31 spreads to 0 or -1.
            var eq = (t[j].toInt() xor limbMasks[j and 1]).inv()
            eq = eq and (eq shl 16)
            eq = eq and (eq shl 8)
            eq = eq and (eq shl 4)
            eq = eq and (eq shl 2)
            chk = chk and ((eq and (eq + eq)) shr 31)
            j++
        }

        // When chk is all ones this subtracts 2^255 - 19 limb by limb: 2^26 - 19 from limb 0, then
        // each full mask; the loop covers limbs 2..9. When chk is zero nothing changes, with no
        // branch either way.
        t[0] -= (0x03FFFFED and chk).toLong()
        val oddMask = (0x01FFFFFF and chk).toLong()
        t[1] -= oddMask
        j = 2
        while (j < 10) {
            t[j] -= (0x03FFFFFF and chk).toLong()
            t[j + 1] -= oddMask
            j += 2
        }

        j = 0
        while (j < 10) {
            t[j] = t[j] shl limbShifts[j]
            j++
        }

        val bytes = ByteArray(32)
        j = 0
        while (j < 10) {
            val offset = limbBitOffsets[j]
            val value = t[j]
            // Bytes are ORed because neighbouring limbs share a byte: limb 0's top two bits and
            // limb 1's low six bits, shifted by 2, both land in byte 3.
            bytes[offset] = (bytes[offset].toLong() or (value and 0xFFL)).toByte()
            bytes[offset + 1] = (bytes[offset + 1].toLong() or ((value shr 8) and 0xFFL)).toByte()
            bytes[offset + 2] = (bytes[offset + 2].toLong() or ((value shr 16) and 0xFFL)).toByte()
            bytes[offset + 3] = (bytes[offset + 3].toLong() or ((value shr 24) and 0xFFL)).toByte()
            j++
        }
        return bytes
    }

    /**
     * Returns the message instead of throwing for a bad index, but still throws
     * IllegalArgumentException for a negative size with a non-negative index. In this object it is
     * reached only after a caller's range test has failed.
     */
    @JvmStatic
    fun badIndexMessage(index: Int, size: Int, desc: String): String {
        return if (index < 0) {
            String.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /** Carries every limb into the next one and folds limb 10 back into limb 0, times 19. */
    @JvmStatic
    fun carryReduce(t: LongArray) {
        // Clears limb 10, which reduceWide already folded, so this slot only collects the carry
        // out of limb 9.
        t[10] = 0
        var i = 0
        while (i < 10) {
            // Long division truncates toward zero, so a negative limb keeps its sign with
            // magnitude below 2^26 and passes on a negative carry. Each pass handles an even
            // 26-bit limb and the odd 25-bit limb after it.
            var carry = t[i] / (1L shl 26)
            t[i] -= carry shl 26

            t[i + 1] += carry
            carry = t[i + 1] / (1L shl 25)
            t[i + 1] -= carry shl 25
            i += 2

            t[i] += carry
        }
        // t[10] stands at bit 255, so it is added into limb 0 times 19, built as 16 + 1 + 1 + 1.
        t[0] += (t[10] shl 4) + t[10] + t[10] + t[10]
        t[10] = 0

        // One more carry is needed because that fold can push limb 0 past 26 bits.
        val carry = t[0] / (1L shl 26)
        t[0] -= carry shl 26
        t[1] += carry
    }

    /**
     * The cast throws if the value held by sa_2.b is not a ua_2.
     */
    override fun zza(): Any? {
        // Read first so that the holder of the list is initialised.
        val entries = e0_2.a
        return (sa_2.b.get() as ua_2).b()
    }

    /**
     * a and b do nothing for this object.
     */
    override fun a(view: View) {}

    override fun b() {}

}
