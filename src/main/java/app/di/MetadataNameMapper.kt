/*
 * Function object returning the metadata name of a MetadataModel.
 */
package app.di

import au.com.velsarex.domain.metadata.MetadataModel

object MetadataNameMapper:((MetadataModel) -> Any?) {

    override fun invoke(model: MetadataModel): Any? = model.metadata.name
}
