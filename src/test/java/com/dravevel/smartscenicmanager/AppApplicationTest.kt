/*
 * Robolectric tests that start the real AppApplication, then read back what the engine and map SDK
 * objects recorded. They cover startup, screen-on broadcasts, registration, intercom settings and
 * engine events. The engine is one shared singleton, so setUp clears its registration and fixes
 * the local IP before each test. Settings are read through SPUtils, which the application must
 * initialise during startup. Events raised off the main thread reach observers only after the main
 * looper is idled.
 */
package com.dravevel.smartscenicmanager

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import cn.chw.SDK.Entity.PocPriorityLevel.AutoAnswer
import cn.chw.SDK.Entity.PocPriorityLevel.Reject
import cn.chw.SDK.Entity.VEUserType
import cn.chw.SDK.VEngineSDK
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.dravevel.library_base.utils.CheckVersionUtil
import com.dravevel.library_base.utils.SPUtils
import com.dravevel.xunyi.CallBackListener
import com.dravevel.xunyi.IceConnectListener
import com.dravevel.xunyi.XunyiUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {
    /**
     * A getter, not a stored value, so each use reads the application Robolectric created for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppApplication
    /**
     * This singleton outlives each test, so anything one test leaves on it carries into the next
     * unless cleared.
     */
    private val engine = VEngineSDK.GetInstance()
    /**
     * Looked up on each use, because a newly started application can replace the SPUtils instance.
     */
    private val sp get() = SPUtils.getInstance()

    @Before
    fun setUp() {
        // Every expected registration list below starts with this address.
        XunyiUtil.localIP = "127.0.0.1"
        // After this, a non-null registration can only come from the test itself.
        engine.VEngine_UnRegist()
    }

    @Test
    fun appStartStoresSettingsAndStartsMap() {
        // Startup alone must store these values; no test code writes them.
        assertEquals("56129", sp.getString("VERSIONAPPID"))
        assertEquals("http://203.0.113.10:10098/api/mobile/api/", sp.getString("RELEASE_BASE_API_URL"))
        assertTrue(SDKInitializer.agreePrivacy && SDKInitializer.initialized)
        assertEquals(CoordType.BD09LL, SDKInitializer.coordType)
    }

    @Test
    fun screenOnRegistersStoredNumberOnlyWhenNotInCall() {
        // No number is stored yet, so a screen-on outside a call registers nothing.
        screenOn(false)
        assertNull(engine.registration)
        sp.put("xunyi_num", "8001")
        sp.put("xunyi_pwd", "pw1")
        // A call in progress blocks registration even when credentials are stored.
        screenOn(true)
        assertNull(engine.registration)
        screenOn(false)
        // Port 65432 and the user type come from the app, not from the stored settings.
        assertEquals(listOf("127.0.0.1", 65432, "8001", "pw1", VEUserType.Moblie3g), engine.registration)
    }

    @Test
    fun engineStartGivesCodecAndListeners() {
        assertEquals(XunyiUtil.logFilePath, engine.logFile)
        assertEquals(1280 to 720, engine.codecSize)
        assertTrue(engine.callBack is CallBackListener && engine.businessServerListener is IceConnectListener)
        // Clearing codecSize and running init again with a log path whose folder does not exist
        // shows that codec setup still happens. The saved path is put back so later tests see it.
        engine.codecSize = null
        val logFilePath = XunyiUtil.logFilePath
        XunyiUtil.logFilePath = File(app.filesDir, "missing/VEnginelogs.txt").path
        XunyiUtil.init()
        XunyiUtil.logFilePath = logFilePath
        assertEquals(1280 to 720, engine.codecSize)
    }

    @Test
    fun registerThenLoginOutReachEngine() {
        XunyiUtil.register(app, "8002", "pw2")
        assertEquals(listOf("127.0.0.1", 65432, "8002", "pw2", VEUserType.Moblie3g), engine.registration)
        XunyiUtil.loginOut()
        assertNull(engine.registration)
    }

    @Test
    fun intercomAutoAnswersOnlyForAutoAnswerText() {
        // Only the auto-answer text gives AutoAnswer. Any other text, the empty string included,
        // gives Reject, for each of the three levels.
        XunyiUtil.setIntercom("自动接听", "拒绝", "")
        assertEquals(listOf(AutoAnswer, Reject, Reject), engine.priorities)
    }

    @Test
    fun engineEventsReachRegStateAndMeetingCallObservers() {
        val calls = mutableListOf<Int>()
        LiveEventBus.get("xunyi_meetingcall", Int::class.java).observeForever(Observer { calls.add(it) })
        // The callbacks run on a worker thread. The call id reaches the LiveEventBus observer only
        // once the main looper handles the posted message.
        thread {
            engine.callBack!!.onRegState(2)
            engine.callBack!!.onMeetingCall(7)
        }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", XunyiUtil.XunyiRegState)
        assertEquals(listOf(7), calls)
    }

    @Test
    fun deploymentFollowsStoredApiUrl() {
        // Stores the URL, then reads all four deployment checks against it.
        fun at(url: String): List<Any> {
            sp.put("RELEASE_BASE_API_URL", url)
            return CheckVersionUtil.run { listOf(isHlVersion(), isHxVersion(), isWgsVersion(), getWhichVersion()) }
        }
        assertEquals(listOf(false, false, true, "wugongshan"), at(CheckVersionUtil.wugongshan))
        assertEquals(listOf(true, false, false, "hl"), at(CheckVersionUtil.huanglong))
        // The ceshi URL counts as a huanglong deployment.
        assertEquals(listOf(true, false, false, "hl"), at(CheckVersionUtil.ceshi))
        assertEquals(listOf(false, true, false, "hl"), at(CheckVersionUtil.xianhai))
        // A URL that matches no deployment sets no flag, yet getWhichVersion still gives hl.
        assertEquals(listOf(false, false, false, "hl"), at("https://unknown.example/"))
    }

    /**
     * commit writes the in-call flag synchronously to the same sp_utils file SPUtils reads. Idling
     * the main looper then lets the screen-on receiver finish before the caller asserts.
     */
    private fun screenOn(inCall: Boolean) {
        app.getSharedPreferences("sp_utils", Context.MODE_PRIVATE).edit().putBoolean("xunyi_state", inCall).commit()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
