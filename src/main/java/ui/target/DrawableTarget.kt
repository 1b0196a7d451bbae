/*
 * Takes a nullable Drawable for each of three states: placeholder, image and error.
 */
package ui.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun setPlaceholder(image: Drawable?)

    fun setImage(image: Drawable?)

    fun setError(image: Drawable?)

}
