package resource

/**
 * A value with its load status: data is set on SUCCESS, error on ERROR, neither while LOADING.
 */
data class Resource<out T>(
    val status: ResourceStatus,
    val data: T?,
    val error: Throwable?
)
