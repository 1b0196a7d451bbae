package app.controllers

import app.browse.model.ContentErrorType
import app.browse.model.PlayerErrorType
import app.error.PlayerError

/**
 * Converts a content failure and its cause into a PlayerError for the player to report.
 */
interface ErrorHandler {

  /** Handles an error. */
  fun handleError(contentErrorType: ContentErrorType, playerErrorType: PlayerErrorType, throwable: Throwable): PlayerError

  object ErrorHandlers {

    /** Handles an error. */
    fun handle(
      errorHandler: ErrorHandler, contentErrorType: ContentErrorType, throwable: Throwable
    ): PlayerError {
      // Fills in PlayerErrorType.GENERIC for callers that have no more specific player error type.
      return errorHandler.handleError(contentErrorType, PlayerErrorType.GENERIC, throwable)
    }
  }
}
