/*
 * Config source narrowed to the still-watching model.
 */
package app.config2

import au.com.velsarex.network.model.StillWatchingConfigApiModel

interface StillWatchingConfigSource : ConfigSource<StillWatchingConfigApiModel>
