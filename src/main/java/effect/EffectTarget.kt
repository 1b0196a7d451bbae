package effect

import ui.target.DrawableTarget

/**
 * 效果目标
 */
interface EffectTarget : DrawableTarget
