/*
 * Mutable holder for a layer's transform values. It starts with no translation or rotation, scale
 * 1 on both axes, and the default transform origin.
 */
package app.layout

import app.graphics.TransformOrigin

class GraphicsLayerState {
    var translationX: Float = 0f
    var translationY: Float = 0f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var rotationX: Float = 0f
    var rotationY: Float = 0f
    var rotationZ: Float = 0f
    var cameraDistance: Float = 8f
    var transformOrigin: Long = TransformOrigin.DEFAULT
}
