/*
 * Returns zzj() of the ua_2 obtained from sa_2.b.get(), converted with toInt(); instance and
 * alternateInstance hold no state, so both give the same value.
 */
package app.di

import rj.sa_2
import rj.ua_2
import wj.e0_2
import wj.t0_2

class AppBuildNumberSupplier : t0_2<Any> {
    companion object {
        @JvmField
        val instance = AppBuildNumberSupplier()

        @JvmField
        val alternateInstance = AppBuildNumberSupplier()
    }

    override fun zza(): Any {
        val flags: List<*> = e0_2.a
        return (sa_2.b.get() as ua_2).zzj().toInt()
    }
}
