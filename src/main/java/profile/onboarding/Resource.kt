package profile.onboarding

/**
 * Model class to represent state of data loading
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    object Empty : Resource<Nothing>()
    /**
     * Resource is sealed, so a when over Loading, Empty and Success is exhaustive.
     */
    data class Success<out T>(val data: T) : Resource<T>()
}
