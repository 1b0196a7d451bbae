/*
 * Exposes emojiEnabled from a replaceable cache, reread on each access.
 */
package app.flags

import state.LazyValue

object EmojiFlags {
    var cache = EmojiCache()
    val emojiEnabled: LazyValue<Boolean>
        get() = cache.emojiEnabled
}
