package errors

/**
 * An error passed to [callbacks.Callback.onError].
 */
class UError
