/*
 * Adds no members of its own and types related-channel entries as titled, identifiable
 * parcelables.
 */
package app.browse.model

interface RelatedChannelItem : TitledIdentifiable
