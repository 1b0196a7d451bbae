package app.deeplink

/**
 * BranchInitCallback's name for DeepLinkActivity's unresolved target.
 */
typealias DeepLinkInit = deeplinkmodel.DeepLinkUnset
