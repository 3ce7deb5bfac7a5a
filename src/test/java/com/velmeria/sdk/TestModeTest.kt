/*
 * Runs against the app-test apk, whose assets hold the test and log sign files, to check what
 * changes in that mode. Login and reward video answer true without reaching the channel or the ad
 * platform, while interstitials still wait for a platform result, and LogTool output is switched
 * on.
 */
package com.velmeria.sdk

import com.lt.sdk.base.pub.SDKAdPlatform
import com.lt.sdk.base.pub.SDKPlatform
import com.velmeria.sdk.manager.SdkManager
import com.velmeria.tools.LogTool
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Runs a class with the app apk whose assets add cadTestSign.txt and cadLogSign.txt. */
class TestModeRunner(k: Class<*>) : RobolectricTestRunner(k) {
    override fun getBuildSystemApiProperties() = Properties(super.getBuildSystemApiProperties()).apply {
        // Only the resource apk differs from the default runner, so assets come from
        // target/app-test.apk.
        setProperty("android_resource_apk", "target/app-test.apk")
    }
}

@RunWith(TestModeRunner::class)
class TestModeTest {
    @Test
    fun testModeSkipsTheSdkForLoginAndRewardOnly() {
        val sdk = SdkManager.S_INSTANCE
        val ads = SDKAdPlatform.getInstance()
        val calls = mutableListOf<String>()
        ads.videoFlag = false
        ads.intersFlag = false
        val activity = start().get()
        assertTrue(activity.isTestFileExist())
        assertEquals(true, activity.loginResult)
        sdk.login(activity, loginCall(calls))
        sdk.showRewardVideoAd(adCall(calls, "video"))
        // Both ad flags are off, yet video answers true at once and the interstitial stays silent.
        sdk.showInterstitialAd(adCall(calls, "inters"))
        assertEquals(listOf("login=true", "video=true"), calls)
        // No init or login line from the channel shows both were skipped, not just answered.
        assertTrue(ShadowLog.getLogsForTag(SDKPlatform.TAG).none { it.msg == "init" || it.msg.startsWith("login") })
        ads.intersFlag = true
        ads.showInters()
        assertEquals(listOf("login=true", "video=true", "inters=true"), calls)
    }

    @Test
    fun logSwitchOnWithLogSign() {
        start()
        SdkManager.S_INSTANCE.showBanner()
        assertTrue(ShadowLog.getLogsForTag(LogTool.TAG).isNotEmpty())
    }
}
