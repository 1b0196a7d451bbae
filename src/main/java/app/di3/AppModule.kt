/*
 * Holds the Application that AppSingletonProvider returns for id 0.
 */
package app.di3

import android.app.Application

class AppModule(val application: Application)
