/*
 * Holds one value in a field for the object's lifetime. Since clear sets it to null, get cannot
 * tell a cleared value from one never set.
 */
package cache

import app.content3.Store

class MemoryCache<T> : Store<T> {
    var value: T? = null

    override fun clear() {
        this.value = null
    }

    override fun put(value: T) {
        this.value = value
    }

    override fun get(): T? = this.value
}
