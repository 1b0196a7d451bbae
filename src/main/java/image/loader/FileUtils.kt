/*
 * Empties a directory by walking the children that g returns, recursing when h(child).b is true
 * and then passing each child to d.
 */
package image.loader

import ir.y_2
import app.cache.disk.c_2
import java.io.FileNotFoundException
import java.io.IOException

// Deletes the contents of a directory recursively.
internal fun c_2.deleteRecursively(path: y_2) {
  val children = try {
    g(path)
  } catch (_: FileNotFoundException) {
    return
  }

  var exception: IOException? = null
  for (child in children) {
    try {
      if (h(child).b) {
        deleteRecursively(child)
      }
      d(child)
    } catch (e: IOException) {
      // Work continues past failures. Only the first IOException is kept, and it is thrown after
      // every child has been tried.
      exception = exception ?: e
    }
  }
  if (exception != null) throw exception
}
