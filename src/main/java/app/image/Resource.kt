/*
 * Sealed screen-state type: Success carries data, and Empty, Error, Failure, Idle and Forbidden
 * are states without data.
 */
package app.image

sealed class Resource<out T> {
    object Empty : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    object Error : Resource<Nothing>()
    object Failure : Resource<Nothing>()
    object Idle : Resource<Nothing>()
    object Forbidden : Resource<Nothing>()

}
