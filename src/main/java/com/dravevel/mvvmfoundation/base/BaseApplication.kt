/*
 * Exposes the running Application statically; instance is null until onCreate runs.
 */
package com.dravevel.mvvmfoundation.base

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        var instance: BaseApplication? = null
    }
}
