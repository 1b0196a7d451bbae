/*
 * Config source narrowed to the splash model, SplashConfigApiModel.
 */
package app.config2

import au.com.velsarex.network.model.SplashConfigApiModel

interface SplashConfigSource : ConfigSource<SplashConfigApiModel>
