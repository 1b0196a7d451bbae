package app.config

/** AppComponentImpl's module for the playback repository; it holds no state. */
class PlaybackModule
