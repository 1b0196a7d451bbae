/*
 * The three load states a Resource carries in its status field.
 */
package resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
