/*
 * Parses the bundled console_config.json into a ConsoleConfig with Gson inside the constructor.
 * getInstance hands out a single lazily created instance, using double-checked locking on a
 * volatile field, and keeps only the application context.
 */
package com.alnomex.app.util

import android.content.Context
import com.alnomex.app.entity.ConsoleConfig
import com.google.gson.Gson

/**
 * 人脸方案配置，读取 assets 中的 console_config.json，只读一次。
 */
class ConsoleConfigProvider private constructor(context: Context) {

    /**
     * A missing asset or malformed JSON throws here, so getInstance throws and instance stays
     * null, letting a later call try again.
     */
    val config: ConsoleConfig = context.assets.open(CONFIG_FILE).bufferedReader().use {
        Gson().fromJson(it, ConsoleConfig::class.java)
    }

    companion object {
        private const val CONFIG_FILE = "console_config.json"

        @Volatile
        private var instance: ConsoleConfigProvider? = null

        fun getInstance(context: Context): ConsoleConfigProvider {
            return instance ?: synchronized(this) {
                instance ?: ConsoleConfigProvider(context.applicationContext).also { instance = it }
            }
        }
    }
}
