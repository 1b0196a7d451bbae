/*
 * Routes one layout event to an effect target: dispatch checks the event's runtime type and passes
 * its drawable to the target as a placeholder or as the image, and the nested factory builds these
 * routers.
 */
package effect

import content.ContainerLayout
import content.MultiAsset
import content.PostLayoutRunnable

/**
 * 发送效果
 * @property target [EffectTarget]
 * @property event [ContainerLayout]
 */
class EffectRouter(
    private val target: EffectTarget,
    private val event: ContainerLayout
) {

    fun dispatch() {
        // An event that is neither subtype matches no branch and leaves the target unchanged.
        when (val e = event) {
            // 直接设置
            is MultiAsset -> target.setPlaceholder(e.drawable)
            is PostLayoutRunnable -> {
                target.setImage(event.drawable())
            }
        }
    }

    class DefaultEffectRouterFactory : EffectRouterFactory {
        override fun create(
            target: EffectTarget,
            event: ContainerLayout
        ) = EffectRouter(target, event)

        /**
         * Every instance compares equal and shares one hash code, so any two default factories are
         * interchangeable.
         */
        override fun equals(other: Any?): Boolean = other is DefaultEffectRouterFactory

        override fun hashCode() = DefaultEffectRouterFactory::class.java.hashCode()

    }
}
