package rollouts

/**
 * Stand-in for Firebase's rollouts state subscriber (firebase-config-interop is not in the build),
 * registered with RemoteConfigInterop.
 */
interface RolloutsSubscriber
