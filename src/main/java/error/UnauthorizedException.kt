package error

/** A request the backend refused for want of authorisation; the player reports it as UNAUTHORIZED. */
class UnauthorizedException : Exception()
