package error

/**
 * A request the server refused for want of authorisation.
 */
class UnauthorizedException : Exception()
