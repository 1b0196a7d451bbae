package remoteconfig

import rollouts.RolloutsSubscriber

/**
 * Stand-in for Firebase's remote-config interop (firebase-config-interop is not in the build): the
 * one call Crashlytics' deferred handler makes on it.
 */
interface RemoteConfigInterop {
    fun registerRolloutsSubscriber(subscriber: RolloutsSubscriber)
}
