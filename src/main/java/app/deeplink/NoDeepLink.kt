package app.deeplink

/**
 * Stands for "no deep link": what MainActivity hands its view model when the launch intent carries none.
 */
object NoDeepLink : DeepLinkContent()
