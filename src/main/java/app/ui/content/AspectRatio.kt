/*
 * Width-to-height proportions: TALL is 2:3 (about 0.67) and WIDE is 16:9 (about 1.78).
 */
package app.ui.content

enum class AspectRatio(val width: Float, val height: Float) {
    TALL(2.0f, 3.0f),
    WIDE(16.0f, 9.0f)
}
