/*
 * Writes each connection report from the engine to the error log under XunyiUtil.TAG and keeps no
 * state.
 */
package com.dravevel.xunyi

import android.util.Log
import cn.chw.SDK.VEngineSDK

/**
 * Logs whether the engine is connected to the business server.
 */
class IceConnectListener : VEngineSDK.OnConnectBusinessServerListener {

    override fun onConnectBusinessServer(connected: Boolean) {
        Log.e(XunyiUtil.TAG, "business server connected=" + connected)
    }
}
