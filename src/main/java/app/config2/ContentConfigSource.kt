/*
 * Config source narrowed to the content model, ContentApiModel.
 */
package app.config2

import au.com.velsarex.network.model.ContentApiModel

interface ContentConfigSource : ConfigSource<ContentApiModel>
