/*
 * Checks SdkManager.S_INSTANCE end to end against GameActivity, with the ad platform reporting at
 * once whenever its flags say an ad is loaded. Each test starts a fresh activity, which logs in,
 * then records callback outcomes as "name=value" strings in calls so order and values are compared
 * in one list. The queue tests feed AdListenerFactory results directly to show how waiting
 * callbacks are answered oldest first.
 */
package com.velmeria.sdk

import android.app.Activity
import android.content.Intent
import com.lt.sdk.base.model.AdParams
import com.lt.sdk.base.model.AdType
import com.lt.sdk.base.pub.SDKAdPlatform
import com.lt.sdk.base.pub.SDKPlatform
import com.velmeria.sdk.base.AdResultCall
import com.velmeria.sdk.base.ExitCallFunc
import com.velmeria.sdk.base.LoginCallFunc
import com.velmeria.sdk.base.SdkBaseActivity
import com.velmeria.sdk.listener.AdListenerFactory
import com.velmeria.sdk.manager.CAdConfSyncManager
import com.velmeria.sdk.manager.SdkManager
import com.velmeria.tools.LogTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Keeps the login result SdkBaseActivity reports; null means no result arrived.
 */
class GameActivity : SdkBaseActivity() {
    var loginResult: Boolean? = null

    override fun onLoginResult(isSuccess: Boolean) {
        loginResult = isSuccess
    }
}

fun adCall(calls: MutableList<String>, name: String) = object : AdResultCall {
    override fun call(isSuccess: Boolean) {
        calls += "$name=$isSuccess"
    }
}

fun loginCall(calls: MutableList<String>) = object : LoginCallFunc {
    override fun onSuccess() {
        calls += "login=true"
    }

    override fun onFailed() {
        calls += "login=false"
    }
}

/**
 * setup() takes the activity through create, start and resume, which is enough for loginResult to
 * be set.
 */
fun start() = Robolectric.buildActivity(GameActivity::class.java).setup()

@RunWith(RobolectricTestRunner::class)
class SdkBaseActivityTest {
    private val sdk = SdkManager.S_INSTANCE
    private val ads = SDKAdPlatform.getInstance()
    private val calls = mutableListOf<String>()

    @Before
    fun adsLoaded() {
        ads.videoFlag = true
        ads.intersFlag = true
        ads.closeBanner()
    }

    @Test
    fun startLogsInAndReadsAdConfThroughTheSdk() {
        assertEquals(true, start().get().loginResult)
        assertEquals("30", sdk.readAdControlByCode("video_gap")?.value)
    }

    @Test
    fun loginAgain() {
        sdk.login(start().get(), loginCall(calls))
        assertEquals(listOf("login=true"), calls)
    }

    @Test
    fun logSwitchOffWithoutLogSign() {
        start()
        sdk.showBanner()
        // This apk has no log sign file, so LogTool stays silent even though showBanner logs.
        assertTrue(ShadowLog.getLogsForTag(LogTool.TAG).isEmpty())
    }

    @Test
    fun rewardVideo() {
        start()
        sdk.showRewardVideoAd(adCall(calls, "video"))
        assertEquals(listOf("video=true"), calls)
    }

    @Test
    fun interstitial() {
        start()
        sdk.showInterstitialAd(adCall(calls, "inters"))
        assertEquals(listOf("inters=true"), calls)
    }

    @Test
    fun banner() {
        start()
        sdk.showBanner()
        assertTrue(ads.bannerShown)
        sdk.closeBanner()
        assertFalse(ads.bannerShown)
    }

    @Test
    fun adSettingsFromAssets() {
        start()
        val conf = CAdConfSyncManager.S_INSTANCE
        assertEquals("30", conf.readCacheAdControls("video_gap"))
        // The two readers differ on misses: readAdControlByCode gives null, readCacheAdControls an
        // empty string.
        assertNull(conf.readAdControlByCode(""))
        assertNull(conf.readAdControlByCode("unknown"))
        assertEquals("", conf.readCacheAdControls(""))
        assertEquals("", conf.readCacheAdControls("unknown"))
        assertEquals("", conf.readCacheAdControls("inters_gap"))
    }

    @Test
    fun exitTellsTheListenerAndFinishes() {
        val activity = start().get()
        sdk.exit(activity, object : ExitCallFunc {
            override fun onExit() {
                calls += "exit"
            }
        })
        assertEquals(listOf("exit"), calls)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lifecycleReachesTheChannel() {
        val controller = start()
        controller.get().startActivityForResult(Intent("pay"), 7)
        // RESULT_OK is -1, so the forwarded call logs as "onActivityResult 7 -1".
        shadowOf(controller.get()).receiveResult(Intent("pay"), Activity.RESULT_OK, null)
        controller.pause().stop().restart().stop().destroy()
        // containsAll ignores order and the second onStop, and setup's onStart and onResume count
        // too.
        val seen = ShadowLog.getLogsForTag(SDKPlatform.TAG).map { it.msg }
        val expected = listOf("onActivityResult 7 -1", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy")
        assertTrue(seen.toString(), seen.containsAll(expected))
    }

    @Test
    fun noSdkSetDoesNothing() {
        // A plain Activity and a new SdkManager with no SDK set: every call must leave calls, the
        // banner and the activity untouched, and ad settings read null.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bare = SdkManager()
        bare.init(activity, loginCall(calls))
        bare.login(activity, loginCall(calls))
        bare.showRewardVideoAd(adCall(calls, "video"))
        bare.showInterstitialAd(adCall(calls, "inters"))
        bare.showBanner()
        bare.exit(activity, null)
        assertEquals(emptyList<String>(), calls)
        assertFalse(ads.bannerShown)
        assertFalse(activity.isFinishing)
        assertNull(bare.readAdControlByCode("video_gap"))
    }

    @Test
    fun videoQueueHandsIsRewardOldestFirstShowsNextAndFailsWithoutVideo() {
        start()
        val factory = AdListenerFactory.S_INSTANCE
        // With no video loaded, a and b wait, and code 1003 and a Banner result are ignored. A
        // 1004 Video result with isReward false gives a=false, then the next show succeeds and
        // b=true. Without video, c and d wait; a 1004 reward gives c=true, the next show finds no
        // video and d=false. Once loaded, e is answered at once.
        ads.videoFlag = false
        factory.registerVideoAdListener(adCall(calls, "a"))
        factory.registerVideoAdListener(adCall(calls, "b"))
        factory.onResult(1003, AdParams(AdType.Video, true))
        factory.onResult(1004, AdParams(AdType.Banner, true))
        assertEquals(emptyList<String>(), calls)
        ads.videoFlag = true
        factory.onResult(1004, AdParams(AdType.Video, false))
        ads.videoFlag = false
        factory.registerVideoAdListener(adCall(calls, "c"))
        factory.registerVideoAdListener(adCall(calls, "d"))
        factory.onResult(1004, AdParams(AdType.Video, true))
        ads.videoFlag = true
        factory.registerVideoAdListener(adCall(calls, "e"))
        assertEquals(listOf("a=false", "b=true", "c=true", "d=false", "e=true"), calls)
    }

    @Test
    fun intersQueueHandsTrueOldestFirstAndFailsWithoutInters() {
        start()
        val factory = AdListenerFactory.S_INSTANCE
        // Only 1002 with type Inters counts, and the answer is true whatever isReward says:
        // a=true, then the next show finds nothing loaded so b=false; once one is loaded, c=true
        // at once.
        ads.intersFlag = false
        factory.registerIntersAdListener(adCall(calls, "a"))
        factory.registerIntersAdListener(adCall(calls, "b"))
        factory.onResult(1004, AdParams(AdType.Inters, true))
        factory.onResult(1002, AdParams(AdType.Video, true))
        assertEquals(emptyList<String>(), calls)
        factory.onResult(1002, AdParams(AdType.Inters, false))
        ads.intersFlag = true
        factory.registerIntersAdListener(adCall(calls, "c"))
        assertEquals(listOf("a=true", "b=false", "c=true"), calls)
    }
}
