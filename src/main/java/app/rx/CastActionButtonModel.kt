/*
 * Describes one cast action button with its title, action, display type and namespace.
 */
package app.rx

data class CastActionButtonModel(
    val buttonTitle: String,
    val buttonAction: String,
    val displayType: String,
    val actionNameSpace: String
)
