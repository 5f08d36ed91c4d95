/*
 * Wraps one private preferences file, sp_utils, in a single shared instance. init must run before
 * getInstance, or reading the lateinit field throws.
 */
package com.dravevel.library_base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in SharedPreferences.
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * A missing key gives an empty string, never null.
     */
    fun getString(key: String): String = sp.getString(key, "")!!

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    companion object {
        private lateinit var instance: SPUtils

        fun init(context: Context) {
            instance = SPUtils(context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE))
        }

        fun getInstance(): SPUtils = instance
    }
}
