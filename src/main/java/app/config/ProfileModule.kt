package app.config

/** AppComponentImpl's module for the profile repository and player settings; it holds no state. */
class ProfileModule
