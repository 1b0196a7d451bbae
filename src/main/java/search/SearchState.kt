/*
 * Search screen states. The stateless ones are typed Nothing so they fit any SearchState.
 */
package search

sealed class SearchState<out T> {

	data class Success<out T>(val data: T) : SearchState<T>()
	object Loading : SearchState<Nothing>()
	object Empty : SearchState<Nothing>()
	object Error : SearchState<Nothing>()
}
