package app.di

import rj.ed_2
import rj.fd_2

class ServiceModule : wj.t0_2 {

    public override fun zza(): Any? {
        wj.e0_2.a
        // The cast throws if fd_2.b yields null or anything other than an ed_2.
        return (fd_2.b.get() as ed_2).zzb()
    }

    companion object {
        /**
         * INSTANCE_A and INSTANCE_B are separate objects, so an identity check between them is
         * false.
         */
        @JvmField
        val INSTANCE_B: ServiceModule = ServiceModule()

        @JvmStatic
        fun applyDefaults(
            target: p2.l_2,
            anchor: p2.m_2.a_2,
        ) {
            target.a(anchor, 0, 0)
        }

        /**
         * The order is positional: index 0 is name, 1 is id and 2 is tag.
         */
        @JvmField
        val ATTRS_NAME_ID_TAG = intArrayOf(
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
        )

        /**
         * Here tag sits at index 1, not at index 2 as in ATTRS_NAME_ID_TAG.
         */
        @JvmField
        val ATTRS_NAME_TAG = intArrayOf(android.R.attr.name, android.R.attr.tag)

        @JvmField
        val INSTANCE_A: ServiceModule = ServiceModule()

        /**
         * Construct the preferences data store delegate for the given name,
         * running on an IO scope with a supervisor job.
         *
         * @param name The name used to create the data store.
         * @return The data store delegate.
         */
        @JvmStatic
        fun createDataStore(
            name: String,
            corruptionHandler: w3.b_2?,
        ): x3.c_2 {
            val produceMigrations = x3.a_2.f
            // A new scope is created on every call, so each data store gets its own scope.
            val scope = wq.h0_2.a(wq.w0_2.b.plus(b1.a0_2.b()))
            return x3.c_2(
                name,
                corruptionHandler,
                produceMigrations,
                scope
            )
        }
    }
}
