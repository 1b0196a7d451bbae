/*
 * Parsed BIF table, plus the open file and the Glide target that frame reads rely on.
 */
package app.bif

import java.io.RandomAccessFile

data class BifResource(
    val version: Int,
    val imageCount: Int,
    val tsMultiplier: Long,
    val bifList: List<Bif>,
    val file: RandomAccessFile,
    var bifTarget: FileTarget? = null
)
