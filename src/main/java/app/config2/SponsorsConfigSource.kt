/*
 * Config source narrowed to the sponsors model, SponsorsApiModel.
 */
package app.config2

import au.com.velsarex.network.model.SponsorsApiModel

interface SponsorsConfigSource : ConfigSource<SponsorsApiModel>
