package app.modules

/** The module that the metadata repository's provider belongs to; it holds no state. */
class MetadataModule
