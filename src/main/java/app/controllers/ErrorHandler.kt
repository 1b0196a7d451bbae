package app.controllers

import app.browse.model.ContentErrorType
import app.browse.model.PlayerErrorType
import app.error.PlayerError

/**
 * Converts a content failure and its cause into a PlayerError for the player to report.
 */
interface ErrorHandler {

  /** Handles an error. */
  fun handleError(eventType: ContentErrorType, fault: PlayerErrorType, e: Throwable): PlayerError

  /** Handles an error of a generic player error type. */
  fun createError(contentType: ContentErrorType, e: Throwable): PlayerError = ErrorHandlers.handle(this, contentType, e)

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
