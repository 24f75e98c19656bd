/*
 * Initializes the base application, then plants Timber's debug tree for logging.
 */
package com.fenvodor

import timber.log.Timber

class App() : BaseApplication(){

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }

}
