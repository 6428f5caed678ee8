/*
 * Starts the face SDK at app startup only once a stored preference shows the user accepted the
 * agreement; the factory builds a fresh instance and ignores its parameter map.
 */
package com.alnomex.app.context.initializer

import android.app.Application

import com.alnomex.app.util.FaceUtils

import appinit.AppInitializer
import appinit.InitializerFactory
import preference.SPHelper

/**
 * @description 引脸SDK初始化
 *
 */
class FaceInitializer : AppInitializer {

    override fun initialize(application: Application) {
        if (SPHelper.getBoolean("user_pact_key", false)) {
            FaceUtils.initFaceSdk(application)
        }
    }

    companion object FaceInitializerFactory : InitializerFactory<FaceInitializer> {

        override fun createInitializer(parameter: Map<String, Any>): FaceInitializer {
            return FaceInitializer()
        }
    }
}
