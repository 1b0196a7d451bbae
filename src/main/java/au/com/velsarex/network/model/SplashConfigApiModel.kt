package au.com.velsarex.network.model

/**
 * The splash config is the app config document: its splashscreen messages.
 */
typealias SplashConfigApiModel = AppConfigApiModel
