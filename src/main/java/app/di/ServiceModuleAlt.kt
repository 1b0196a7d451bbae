/*
 * Implements zza by casting the value from uc_2.b.get() to xc_2 and returning its zza(). The
 * companion holds two separate instances.
 */
package app.di

import rj.uc_2
import rj.xc_2

class ServiceModuleAlt : wj.t0_2 {

    override fun zza(): Any? {
        wj.e0_2.a
        return (uc_2.b.get() as xc_2).zza()
    }

    companion object {
        @JvmField
        val INSTANCE_A: ServiceModuleAlt = ServiceModuleAlt()

        @JvmField
        val INSTANCE_B: ServiceModuleAlt = ServiceModuleAlt()
    }
}
