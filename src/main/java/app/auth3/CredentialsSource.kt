package app.auth3

import app.browse3.CombinedMenuUIModel
import tp.w_2

/**
 * source is cast to a two-argument function in apply and to jg.d_2 in b. Each call works only with
 * the matching source.
 */
class CredentialsSource(private val source: Any) : w_2<og.a_2>, xp.c_2<Any, Any, CombinedMenuUIModel> {
    override fun apply(baseUI: Any, philosophyUI: Any) =
            (source as Function2<Any, Any, CombinedMenuUIModel>).invoke(baseUI, philosophyUI)

    // Requests the stored Auth0 credentials on the credentials manager's executor and passes the result to the emitter
    override fun b(emitter: hq.b_2.a_2<og.a_2>) {
        val credentialsManager = source as jg.d_2
        credentialsManager.d.execute(
                jg.c_2(credentialsManager, Auth0CallbackAdapter(emitter), emptyMap())
        )
    }
}
