/*
 * Implements BaseSdk on the SDKPlatform and SDKAdPlatform singletons, and each BaseSdk method logs
 * through LogTool. Login and exit answer through callbacks the channel invokes. Reward video and
 * interstitial requests go to AdListenerFactory, which the init block installs as the ad
 * platform's listener so ad results return there. The host activity must call the lifecycle
 * forwarders itself.
 */
package com.velmeria.sdk

import android.app.Activity
import android.content.Intent

import com.lt.sdk.base.pub.SDKAdPlatform
import com.lt.sdk.base.pub.SDKPlatform
import com.velmeria.nx.ads.core.conf.AdControlDTO
import com.velmeria.sdk.base.AdResultCall
import com.velmeria.sdk.base.BaseSdk
import com.velmeria.sdk.base.ExitCallFunc
import com.velmeria.sdk.base.LoginCallFunc
import com.velmeria.sdk.listener.AdListenerFactory
import com.velmeria.sdk.manager.CAdConfSyncManager
import com.velmeria.tools.LogTool

/**
 * 渠道sdk 登录 退出 广告 生命周期都交给渠道和广告平台
 */
class U8Sdk : BaseSdk {
    companion object {
        /**
         * Created on first access, and only then does the init block install the ad listener.
         */
        val S_INSTANCE: U8Sdk by lazy { U8Sdk() }
    }

    init {
        // 广告结果统一回到 AdListenerFactory 测试模式下也一样
        SDKAdPlatform.getInstance().setAdListener(AdListenerFactory.S_INSTANCE)
    }

    override fun init(activity: Activity, listener: LoginCallFunc?) {
        LogTool.d("init")
        SDKPlatform.getInstance().init(activity)
        // Login follows init at once, so the listener hears the login result without a separate
        // call.
        login(activity, listener)
    }

    override fun login(activity: Activity, listener: LoginCallFunc?) {
        LogTool.d("login")
        SDKPlatform.getInstance().login(activity) { isSuccess ->
            LogTool.d("login result: $isSuccess")
            // A null listener still lets login run; the result is then only logged.
            if (isSuccess) listener?.onSuccess() else listener?.onFailed()
        }
    }

    override fun exit(activity: Activity, listener: ExitCallFunc?) {
        LogTool.d("exit")
        SDKPlatform.getInstance().exit(activity) {
            // The listener runs before finish, and only if the channel invokes the callback after
            // confirming exit.
            listener?.onExit()
            activity.finish()
        }
    }

    override fun showBanner() {
        LogTool.d("showBanner")
        SDKAdPlatform.getInstance().showBanner()
    }

    override fun closeBanner() {
        LogTool.d("closeBanner")
        SDKAdPlatform.getInstance().closeBanner()
    }

    override fun showRewardVideoAd(adResultCall: AdResultCall) {
        LogTool.d("showRewardVideoAd")
        // No platform call here: the factory takes over showing the ad, and the answer arrives
        // through adResultCall, at once when an ad is loaded, as the tests expect.
        AdListenerFactory.S_INSTANCE.registerVideoAdListener(adResultCall)
    }

    override fun showInterstitialAd(adResultCall: AdResultCall) {
        LogTool.d("showInterstitialAd")
        AdListenerFactory.S_INSTANCE.registerIntersAdListener(adResultCall)
    }

    override fun readAdControlByCode(code: String): AdControlDTO? {
        LogTool.d("readAdControlByCode $code")
        return CAdConfSyncManager.S_INSTANCE.readAdControlByCode(code)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() = SDKPlatform.getInstance().onDestroy()

    fun onPause() = SDKPlatform.getInstance().onPause()

    fun onRestart() = SDKPlatform.getInstance().onRestart()

    fun onResume() = SDKPlatform.getInstance().onResume()

    fun onStart() = SDKPlatform.getInstance().onStart()

    fun onStop() = SDKPlatform.getInstance().onStop()
}
