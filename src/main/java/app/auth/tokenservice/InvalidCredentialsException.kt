package app.auth.tokenservice

/**
 * Thrown when Token Service credentials are invalid or cannot be renewed.
 */
class InvalidCredentialsException : RuntimeException {

    /**
     * Instantiates a new InvalidCredentials exception.
     */
    constructor() : super("Exception while saving credentials. Credentials must have valid accessToken value")

    /**
     * Instantiates a new InvalidCredentials exception.
     *
     * @param throwable the root cause.
     */
    constructor(throwable: Throwable?) : super(
        "An error occurred while trying to renew the Token Service Credentials.",
        throwable
    )
}
