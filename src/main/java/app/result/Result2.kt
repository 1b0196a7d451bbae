/*
 * Models a result as loading, success carrying data, empty, or error.
 */
package app.result

sealed class Result2<out T> {

    data class Success<out T>(val data: T) : Result2<T>()

    object Empty : Result2<Nothing>()

    object Loading : Result2<Nothing>()

    object Error : Result2<Nothing>()

}
