/*
 * Declares how a router is created from a target and an event; DEFAULT builds a plain
 * EffectRouter.
 */
package effect

import content.ContainerLayout

interface EffectRouterFactory {

    fun create(
        target: EffectTarget,
        event: ContainerLayout
    ): EffectRouter

    companion object {

        /**
         * 默认工厂
         */
        @JvmField
        val DEFAULT: EffectRouterFactory = EffectRouter.DefaultEffectRouterFactory()

    }
}
