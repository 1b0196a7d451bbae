package app.di5

/** AppComponentImpl's user-preferences module; it holds no state. */
class UserPreferencesModule
