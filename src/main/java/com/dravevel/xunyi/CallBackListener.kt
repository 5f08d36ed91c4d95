/*
 * Registration state is kept in XunyiUtil as text; a meeting call's id is kept there and sent as
 * message 0 through its handler.
 */
package com.dravevel.xunyi

import cn.chw.SDK.VEngineSDK

/**
 * The engine's events: registration state and incoming meeting calls.
 */
class CallBackListener : VEngineSDK.CallBack {

    override fun onRegState(state: Int) {
        XunyiUtil.XunyiRegState = state.toString()
    }

    override fun onMeetingCall(callId: Int) {
        XunyiUtil.currentCallId = callId
        XunyiUtil.myhandle.obtainMessage(0, callId).sendToTarget()
    }
}
