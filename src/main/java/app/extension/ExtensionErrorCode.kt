/*
 * Six extension result codes; ordinals follow declaration order, so reordering changes them.
 */
package app.extension

enum class ExtensionErrorCode {
    InvalidExtensionName,
    DuplicateExtensionName,
    ExtensionInitializationFailure,
    ExtensionNotRegistered,
    Unknown,
    None
}
