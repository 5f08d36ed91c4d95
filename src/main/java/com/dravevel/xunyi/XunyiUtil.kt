/*
 * Configures and drives the VEngineSDK singleton in a fixed order. init prepares a log file,
 * initialises the engine, installs the callback and business-server listeners, then applies trace,
 * codec, network and intercom settings through setParams. register and loginOut sign in and out
 * against localIP and localPort. myhandle forwards integer ids to the xunyi_meetingcall
 * LiveEventBus channel. All state is held in this single object and shared with callers such as
 * the screen receiver.
 */
package com.dravevel.xunyi

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import cn.chw.SDK.Entity.PocPriorityLevel
import cn.chw.SDK.Entity.VEUserType
import cn.chw.SDK.VEngineSDK
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

object XunyiUtil {
    var localIP = "203.0.113.20"
    var localPort = 65432
    /**
     * The log path is under the external storage root; init creates the file if it is absent and
     * passes the path to the engine.
     */
    var logFilePath = Environment.getExternalStorageDirectory().path + "/VEnginelogs.txt"
    val TAG = XunyiUtil::class.java.simpleName
    var XunyiRegState = "0"
    fun init() {
        try {
            val file = File(logFilePath)
            if (!file.exists()) {
                // The result of createNewFile is only logged. A failure or exception here does not
                // stop engine init, which is in its own try block.
                val create = file.createNewFile()
                Log.e(TAG, "logFile.createNewFile " + create)
            }
            Log.e(TAG, "logFile exist ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val bInit = VEngineSDK.GetInstance()
                .VEngine_Init(null, 7000, 5, logFilePath, true, false)
            if (bInit == false) {
                Log.e(TAG, "media engine Init failed!! ");
            } else {
                Log.e(TAG, "media engine Init success..local ip=" + null + " port=" + 7000)
            }

            // These three calls run even when VEngine_Init returns false; only an exception skips
            // them.
            setCallBack()
            getIceConnect()
            setParams()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun register(context: Context, username: String, pwd: String) {

        try {
            // The engine registers at localIP and localPort with the given username and password.
            // A false result or an exception is only logged, and the caller gets no result back.
            val bRet = VEngineSDK.GetInstance().VEngine_Regist(
                localIP,
                localPort,
                60 * 1000,
                username,
                pwd,
                VEUserType.Moblie3g,
                50,
                context
            )
            if (!bRet) {
                Log.e(TAG, "media engine Regist failed!!")
            } else {
                Log.e(TAG, "media engine Regist.." + username)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the try block, so the scaling mode is set whether or not registration
        // succeeded.
        VEngineSDK.GetInstance().VEngine_SetVideoScalingMode(2);
    }

    //注销
    fun loginOut() {
        VEngineSDK.GetInstance().VEngine_UnRegist()
    }

    fun getIceConnect() {
        VEngineSDK.GetInstance()
            .VEngine_SetOnConnectBusinessServerListener(IceConnectListener())
    }

    //主要日志
    fun trace() {
        VEngineSDK.GetInstance().VEngine_Trace(true, false, false)
        VEngineSDK.GetInstance().VEngine_TraceAudio(true)
    }

    //进阶设置
    fun setParams() {
        trace()
        VEngineSDK.GetInstance()
            .VEngine_UseHardwareCodec(true, true, true, false)
        var strRes = "1280*720"
        var W_Res = 352
        var H_Res = 288
        // strRes is the literal "1280*720", so the split gives W_Res 1280 and H_Res 720. The
        // 352/288 values apply only to an empty string, and 640/480 only when parsing throws.
        if (strRes != "") {
            try {
                W_Res = strRes.split("*")[0].toInt()
                H_Res = strRes.split("*")[1].toInt()
            } catch (e: Exception) {
                W_Res = 640
                H_Res = 480
            }
        }
        VEngineSDK.GetInstance().VEngine_SetBitrateControl(true)
        VEngineSDK.GetInstance().VEngine_SetCongestionControlStrategy(2)
        VEngineSDK.GetInstance()
            .VEngine_SetVideoNoBadPicture(false);
        Log.e(TAG, "分辨率，w=" + W_Res + ",h=" + H_Res)
        // The parsed width and height are passed as the first two codec arguments.
        VEngineSDK.GetInstance()
            .VEngine_SetVideoCodecParam(W_Res, H_Res, 25, 512, 90, 0, true, 2)
        VEngineSDK.GetInstance().VEngine_SetEcOptions(3, 50, true, 1);
        VEngineSDK.GetInstance().VEngine_EnableFec(false)
        VEngineSDK.GetInstance().VEngine_EnableFecNack(false)
        VEngineSDK.GetInstance().VEngine_SetFecParams(20, 20, 1, 20, 16)
        VEngineSDK.GetInstance().VEngine_SetRtpPayloadSize(900)
        VEngineSDK.GetInstance().VEngine_SetSocketRcvBufferSize(1024)
        VEngineSDK.GetInstance().VEngine_SetSocketSndBufferSize(128)
        VEngineSDK.GetInstance().VEngine_UseShortHeader(false)

        VEngineSDK.GetInstance().VEngine_SendRtpSpeedControl(false)
        // All three priority levels map to AutoAnswer, so incoming intercom at every priority is
        // answered automatically.
        setIntercom("自动接听", "自动接听", "自动接听")
    }

    //对讲优先权
    fun setIntercom(strHighLevel: String, strSameLevel: String, strLowLevel: String) {
        // A level becomes AutoAnswer only for the exact string "自动接听"; any other string, including
        // an empty one, becomes Reject.
        val highLevel = if (strHighLevel == "自动接听") PocPriorityLevel.AutoAnswer else PocPriorityLevel.Reject
        val sameLevel = if (strSameLevel == "自动接听") PocPriorityLevel.AutoAnswer else PocPriorityLevel.Reject
        val lowLevel = if (strLowLevel == "自动接听") PocPriorityLevel.AutoAnswer else PocPriorityLevel.Reject
        VEngineSDK.GetInstance().VEngine_SettingPocPriorityLevel(highLevel, sameLevel, lowLevel)
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that first accesses XunyiUtil.
     */
    val myhandle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // The value of msg.obj must print as an integer, or toInt throws
                // NumberFormatException. Messages with any what other than 0 are ignored.
                val Id = msg.obj.toString().toInt()//获取消息
                LiveEventBus.get("xunyi_meetingcall", Int::class.java).post(Id);
            }
        }
    }
    var currentCallId = -1

    //回调
    private fun setCallBack() {
        // init calls this before getIceConnect and setParams, so the callback is in place before
        // the engine is configured.
        VEngineSDK.GetInstance().VEngine_SetCallBack(CallBackListener())

    }
}
