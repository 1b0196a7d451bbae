/*
 * Function object returning the metadata title of a MetadataModel.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object MetadataTitleMapper:((MetadataModel) -> Any?) {

    override fun invoke(model: MetadataModel): Any? = model.metadata.title
}
