/*
 * Runs the example game under Robolectric and prints what each SDK call gives back, asserting
 * nothing. One activity is set up, then reward videos, an interstitial, the banner, ad settings,
 * lifecycle steps and exit go through SdkManager.S_INSTANCE in order. SDKAdPlatform flags are
 * switched between calls, and ad callbacks add their names to answers so later prints can tell
 * whether a call was answered.
 */
package com.velmeria.example

import com.lt.sdk.base.pub.SDKAdPlatform
import com.velmeria.sdk.base.AdResultCall
import com.velmeria.sdk.base.ExitCallFunc
import com.velmeria.sdk.manager.CAdConfSyncManager
import com.velmeria.sdk.manager.SdkManager
import java.util.Properties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Robolectric plays the host: it starts the example game from target/example.apk. */
class ExampleRunner(k: Class<*>) : RobolectricTestRunner(k) {
    /**
     * Keeps the build-system properties as defaults and overrides only android_resource_apk, so
     * resources and assets load from target/example.apk while other keys fall back to the
     * defaults.
     */
    override fun getBuildSystemApiProperties() = Properties(super.getBuildSystemApiProperties()).apply {
        setProperty("android_resource_apk", "target/example.apk")
    }
}

/** Starts the example game and prints what each call returns: mvn -B test -Dtest=ExampleGame */
@RunWith(ExampleRunner::class)
class ExampleGame {
    private val answers = mutableListOf<String>()

    private fun say(what: String) = println("example: $what")

    private fun result(what: String) = object : AdResultCall {
        override fun call(isSuccess: Boolean) {
            answers += what
            say("$what result $isSuccess")
        }
    }

    @Test
    fun play() {
        ShadowLog.stream = System.out
        val sdk = SdkManager.S_INSTANCE
        val ads = SDKAdPlatform.getInstance()
        val game = Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
        sdk.showRewardVideoAd(result("reward video"))
        // With no video loaded the platform does not report, so the next request may get no
        // answer; the print after it checks answers to show which case happened.
        ads.videoFlag = false
        sdk.showRewardVideoAd(result("second reward video"))
        say("second reward video, no video loaded: " +
            if ("second reward video" in answers) "answered" else "no result, the game gets no reward")
        sdk.showInterstitialAd(result("interstitial"))
        sdk.showBanner()
        say("banner shown ${ads.bannerShown}")
        sdk.closeBanner()
        say("banner shown ${ads.bannerShown}")
        for (code in listOf("video_gap", "unknown", "")) {
            val cached = CAdConfSyncManager.S_INSTANCE.readCacheAdControls(code)
            say("code '$code': readAdControlByCode ${sdk.readAdControlByCode(code)?.value}, readCacheAdControls '$cached'")
        }
        // Drives lifecycle steps so the channel's log line for each one reaches stdout through
        // ShadowLog.
        game.pause().resume().pause().stop().restart()
        sdk.exit(game.get(), object : ExitCallFunc {
            override fun onExit() = say("exit listener called")
        })
        say("activity finishing ${game.get().isFinishing}")
        game.stop().destroy()
    }
}
