/*
 * Logs any Throwable through Logger2 and leaves the HUD state unchanged.
 */
package app.hud.details

import logging.Logger2

object ThrowableLogger : Function1<Throwable, Unit> {

  override fun invoke(e: Throwable) {
    Logger2.log(e)
  }
}
