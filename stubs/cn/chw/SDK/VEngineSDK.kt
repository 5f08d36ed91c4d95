// Stand-in for the Xunyi media engine SDK, a native engine that talks to its own server (not served here).
// It keeps what it is handed so that a run can read it back, answers true to init and register, and contacts no server.
package cn.chw.SDK

import android.content.Context
import cn.chw.SDK.Entity.PocPriorityLevel
import cn.chw.SDK.Entity.VEUserType

class VEngineSDK private constructor() {

    /** Engine events; whatever plays the engine's server calls them. */
    interface CallBack {
        fun onRegState(state: Int)
        fun onMeetingCall(callId: Int)
    }

    interface OnConnectBusinessServerListener {
        fun onConnectBusinessServer(connected: Boolean)
    }

    var logFile: String? = null
    var registration: List<Any>? = null
    var codecSize: Pair<Int, Int>? = null
    var priorities: List<PocPriorityLevel>? = null
    var callBack: CallBack? = null
    var businessServerListener: OnConnectBusinessServerListener? = null

    fun VEngine_Init(ip: String?, port: Int, threads: Int, logFile: String, log: Boolean, debug: Boolean): Boolean {
        this.logFile = logFile
        return true
    }

    fun VEngine_Regist(ip: String, port: Int, expiresMs: Int, user: String, pwd: String, type: VEUserType, level: Int, context: Context): Boolean {
        registration = listOf(ip, port, user, pwd, type)
        return true
    }

    fun VEngine_UnRegist() {
        registration = null
    }

    fun VEngine_SetCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun VEngine_SetOnConnectBusinessServerListener(listener: OnConnectBusinessServerListener) {
        businessServerListener = listener
    }

    fun VEngine_SetVideoCodecParam(width: Int, height: Int, fps: Int, kbps: Int, gop: Int, profile: Int, vbr: Boolean, mode: Int) {
        codecSize = width to height
    }

    fun VEngine_SettingPocPriorityLevel(high: PocPriorityLevel, same: PocPriorityLevel, low: PocPriorityLevel) {
        priorities = listOf(high, same, low)
    }

    // Media tuning: nothing to keep without a media engine.
    fun VEngine_SetVideoScalingMode(mode: Int) {}
    fun VEngine_Trace(vararg on: Boolean) {}
    fun VEngine_TraceAudio(on: Boolean) {}
    fun VEngine_UseHardwareCodec(vararg on: Boolean) {}
    fun VEngine_SetBitrateControl(on: Boolean) {}
    fun VEngine_SetCongestionControlStrategy(strategy: Int) {}
    fun VEngine_SetVideoNoBadPicture(on: Boolean) {}
    fun VEngine_SetEcOptions(mode: Int, level: Int, on: Boolean, delay: Int) {}
    fun VEngine_EnableFec(on: Boolean) {}
    fun VEngine_EnableFecNack(on: Boolean) {}
    fun VEngine_SetFecParams(vararg params: Int) {}
    fun VEngine_SetRtpPayloadSize(size: Int) {}
    fun VEngine_SetSocketRcvBufferSize(size: Int) {}
    fun VEngine_SetSocketSndBufferSize(size: Int) {}
    fun VEngine_UseShortHeader(on: Boolean) {}
    fun VEngine_SendRtpSpeedControl(on: Boolean) {}

    companion object {
        private val instance = VEngineSDK()

        @JvmStatic
        fun GetInstance(): VEngineSDK = instance
    }
}
