package app.config

/** AppComponentImpl's module for the content repositories; it holds no state. */
class ContentModule
