package app.di5

import android.app.Application

/** AppComponentImpl's application module: the environment, device-info and context-client factories take it. */
class ApplicationModule(val application: Application)
