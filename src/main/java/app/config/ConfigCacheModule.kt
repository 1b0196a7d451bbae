package app.config

/** AppComponentImpl's module for the config cache stores; it holds no state. */
class ConfigCacheModule
