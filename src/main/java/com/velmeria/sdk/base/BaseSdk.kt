/*
 * Results come back through callbacks (LoginCallFunc, ExitCallFunc, AdResultCall); only
 * readAdControlByCode returns a value, and that may be null.
 */
package com.velmeria.sdk.base

import android.app.Activity

import com.velmeria.nx.ads.core.conf.AdControlDTO

/**
 * 渠道sdk 接口 SdkManager 通过它调用当前sdk
 */
interface BaseSdk {
    fun init(activity: Activity, listener: LoginCallFunc?)

    fun login(activity: Activity, listener: LoginCallFunc?)

    fun exit(activity: Activity, listener: ExitCallFunc?)

    fun showBanner()

    fun closeBanner()

    fun showRewardVideoAd(adResultCall: AdResultCall)

    fun showInterstitialAd(adResultCall: AdResultCall)

    fun readAdControlByCode(code: String): AdControlDTO?
}
