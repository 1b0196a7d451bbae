package app.config

/** AppComponentImpl's module for the profile state; it holds no state. */
class ProfileStateModule
