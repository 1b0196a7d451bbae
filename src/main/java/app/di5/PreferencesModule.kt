package app.di5

/** AppComponentImpl's preferences module (SharedPreferences from the context); it holds no state. */
class PreferencesModule
