package app.config

/** AppComponentImpl's module for the config time providers; it holds no state. */
class ConfigTimeModule
