package callbacks

import errors.UError

/**
 * Receives the error that ErrorCallbackRunnable hands on.
 */
interface Callback {
    fun onError(uError: UError)
}
