/*
 * A one-time setup hook that constructs a US-locale Geocoder from the Application.
 */
package io.galvafen.utils

import android.app.Application
import android.location.Geocoder
import java.util.Locale

class LocationInitializer private constructor() {

    companion object {
        private lateinit var instance: LocationInitializer

        @JvmStatic
        fun initialize(context: Application) {
            // A second call throws IllegalStateException, so initialize must run exactly once per
            // process.
            if (::instance.isInitialized) {
                throw IllegalStateException("Already initialized")
            }
            instance = LocationInitializer()
            instance.initGeocoder(context)
        }
    }

    private fun initGeocoder(context: Application) {
        // The Geocoder is created and not kept.
        Geocoder(context, Locale.US)
    }
}
