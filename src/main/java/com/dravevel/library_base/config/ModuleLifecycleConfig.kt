/*
 * Two hooks for the application: initModuleAhead must run before any SPUtils.getInstance call,
 * because only it creates that store.
 */
package com.dravevel.library_base.config

import android.app.Application
import com.dravevel.library_base.utils.SPUtils
import com.dravevel.xunyi.XunyiUtil

/**
 * Starts the app's modules: settings first, from attachBaseContext, then the Xunyi engine from onCreate.
 */
object ModuleLifecycleConfig {

    fun initModuleAhead(application: Application) {
        SPUtils.init(application)
    }

    fun initModuleLow(application: Application) {
        XunyiUtil.init()
    }
}
