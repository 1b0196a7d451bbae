package app.auth3

import app.auth.e_2
import tp.u_2

/**
 * Forwards the Auth0 callback results to the Rx emitter.
 */
class Auth0CallbackAdapter(emitter: hq.b_2.a_2<og.a_2>) : kg.a_2<og.a_2, e_2> {
    private val emitter: u_2<og.a_2> = emitter

    override fun a(error: e_2) {
        // An error after disposal is only logged, so it reaches no subscriber.
        if (!emitter.isDisposed){
            emitter.onError(error)
        } else {
            mr.a_2.a.e(error, "getAuthCredential: Auth0 credentials emitter already disposed")
        }
    }

    override fun onSuccess(result: og.a_2) {
        emitter.onSuccess(result)
    }
}
