/*
 * Starts the app process: module hooks run first in attachBaseContext and again in onCreate,
 * default preference values are written, crash reporting and the Baidu map SDK are started, and a
 * screen receiver is registered. When the screen turns on, that receiver reads the stored Xunyi
 * number and password from SPUtils and registers again through XunyiUtil, unless xunyi_state is
 * true.
 */
package com.dravevel.smartscenicmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.multidex.MultiDex
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.dravevel.library_base.config.ModuleLifecycleConfig
import com.dravevel.library_base.utils.SPUtils
import com.dravevel.mvvmfoundation.base.BaseApplication
import com.dravevel.xunyi.XunyiUtil
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(BaseApplication::class)
class AppApplication : Hilt_AppApplication() {

    override fun onCreate() {
        super.onCreate()
        // This is the second module hook, since initModuleAhead already ran in attachBaseContext,
        // so modules always see the ahead phase before the low phase.
        ModuleLifecycleConfig.initModuleLow(this)
        SPUtils.getInstance().put("VERSIONAPPID", "56129")
        SPUtils.getInstance().put(
            "RELEASE_BASE_API_URL",
            "http://203.0.113.10:10098/api/mobile/api/"
        )
        // The "activity" value is cleared on every process start, so a value from an earlier run
        // never carries over.
        SPUtils.getInstance().put("activity", "")
        MultiDex.install(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        //百度地图
        SDKInitializer.setAgreePrivacy(this, true)
        SDKInitializer.initialize(this)
        // Map coordinates are treated as BD09LL from here on; this call comes after initialize.
        SDKInitializer.setCoordType(CoordType.BD09LL)

        //讯翼注册
        val myScreenReceiver = ScreenStatusReceiver()

        val filter = IntentFilter()

        filter.addAction(myScreenReceiver.SCREEN_ON)
        // SCREEN_ON is delivered only to receivers registered at runtime, so the receiver is
        // registered in code and stays registered for the life of the process.
        registerReceiver(myScreenReceiver, filter)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ModuleLifecycleConfig.initModuleAhead(this)
    }

    //讯翼广播
    class ScreenStatusReceiver : BroadcastReceiver() {
        /**
         * The incoming intent's action is compared with these strings; only SCREEN_ON is added to
         * the filter.
         */
        var SCREEN_ON = "android.intent.action.SCREEN_ON"
        var SCREEN_OFF = "android.intent.action.SCREEN_OFF"

        override fun onReceive(context: Context?, intent: Intent?) {
            if (SCREEN_ON == intent?.action) {
                Log.e(XunyiUtil.TAG, "屏幕亮屏")
                val xunyiNum = SPUtils.getInstance().getString("xunyi_num")
                val iscall = SPUtils.getInstance().getBoolean("xunyi_state")
                // With a non-empty xunyi_num and xunyi_state false, register is called; an empty
                // number or a true state skips it.
                if (xunyiNum.isNotEmpty()) {
                    if (!iscall) {
                        // The application context comes from BaseApplication.instance, and the !!
                        // throws if it is null.
                        XunyiUtil.register(
                            BaseApplication.instance?.applicationContext!!,
                            SPUtils.getInstance().getString("xunyi_num"),
                            SPUtils.getInstance().getString("xunyi_pwd")
                        )
                    }
                }
            }
        }

    }

}
