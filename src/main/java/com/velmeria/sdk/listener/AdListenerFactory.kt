/*
 * Queues caller callbacks for rewarded video and interstitial ads and settles them from ad
 * platform events. Registering a callback appends it to the matching list and asks SDKAdPlatform
 * to show that ad. When onResult reports code 1004 for a video or 1002 for an interstitial, the
 * oldest callback is removed and called, and the next queued request is tried. A queued request
 * whose ad is not ready, because videoFlag or intersFlag is false, is removed and told false.
 * Events for the other ad types go to handlers that do nothing.
 */
package com.velmeria.sdk.listener

import com.velmeria.sdk.base.AdResultCall
import com.lt.sdk.base.listener.IAdListener
import com.lt.sdk.base.model.AdParams
import com.lt.sdk.base.model.AdType
import com.lt.sdk.base.pub.SDKAdPlatform

/**
 * 广告监听工厂 统一调度广告事件 主要应用于 视频和插屏，这两个广告需要在结束后去执行一些逻辑
 * 目前只做视频和插屏广告
 */
class AdListenerFactory : IAdListener {

    /**
     * The lazy holder creates one shared instance on first access, and both callback queues live
     * in it.
     */
    companion object {
        @JvmStatic
        val S_INSTANCE: AdListenerFactory by lazy { AdListenerFactory() }
    }

    /**
     * 视频广告回调队列
     */
    private var rewardAdCallList: MutableList<AdResultCall> = mutableListOf()

    /**
     * 插屏广告回调队列
     */
    private var intersAdCallList: MutableList<AdResultCall> = mutableListOf()

    /**
     * 通知视频广告 状态
     */
    private fun notifyVideoAdState(code: Int, adParams: AdParams) {
        when (code) {
            1004 -> {
                if (rewardAdCallList.isNotEmpty()) {
                    // The callback receives adParams.isReward, so the caller learns whether the
                    // reward was earned, not just that the event came. Only code 1004 is acted on,
                    // and with an empty queue the event is ignored.
                    rewardAdCallList.removeAt(0).call(adParams.isReward)
                    checkPlayRewardVideoAd()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 检查是否有视频广告需要需要播放
     */
    private fun checkPlayRewardVideoAd() {
        // Requests are served oldest first. While videoFlag is false, the oldest request is
        // dropped and its callback gets false, and the next one is tried. This repeats until
        // the queue is empty or the flag is true.
        if (rewardAdCallList.isNotEmpty()) {
            //有缓存视频，那么拉起视频播放
            val sdkAdPlatform = SDKAdPlatform.getInstance()
            if (sdkAdPlatform.videoFlag) {
                sdkAdPlatform.showVideo()
            } else {
                rewardAdCallList.removeAt(0).call(false)
                checkPlayRewardVideoAd()
            }
        }
    }

    /**
     * 通知插屏广告 状态
     */
    private fun notifyIntersAdState(code: Int, adParams: AdParams) {
        when (code) {
            1002 -> {
                if (intersAdCallList.isNotEmpty()) {
                    // Unlike video, the interstitial callback gets true for every 1002 event,
                    // whatever adParams holds.
                    intersAdCallList.removeAt(0).call(true)
                    checkPlayIntersAd()
                }
            }
        }
    }

    /**
     * 检查是否有插屏广告需要需要播放
     */
    private fun checkPlayIntersAd() {
        if (intersAdCallList.isNotEmpty()) {
            //有缓存插屏，那么拉起插屏播放
            val sdkAdPlatform = SDKAdPlatform.getInstance()
            // This mirrors the video check: while intersFlag is false, each oldest request is
            // dropped with false and the recursion tries the next. The queue ends empty or with a
            // show requested.
            if (sdkAdPlatform.intersFlag) {
                sdkAdPlatform.showInters()
            } else {
                intersAdCallList.removeAt(0).call(false)
                checkPlayIntersAd()
            }
        }
    }

    /**
     * 通知大横幅 状态
     */
    private fun notifyNativeBigAdState(code: Int, adParams: AdParams) {

    }

    /**
     * 通知横幅广告 状态
     */
    private fun notifyBannerAdState(code: Int, adParams: AdParams) {

    }

    /**
     * 通知特殊广告 状态
     */
    private fun notifySpecialAdState(code: Int, adParams: AdParams) {

    }

    /**
     * 通知冷热启动广告 状态
     */
    private fun notifySplashAdState(code: Int, adParams: AdParams) {

    }

    /**
     * 通知悬浮广告 状态
     */
    private fun notifyFloatAdState(code: Int, adParams: AdParams) {

    }

    override fun onResult(code: Int, adParams: AdParams) {
        // Routing uses only adParams.type; code is passed on unchanged, and each handler decides
        // which codes matter.
        when (adParams.type) {
            AdType.Special -> {
                //特殊广告
                notifySpecialAdState(code, adParams)
            }
            AdType.Splash -> {
                //冷热闪屏广告
                notifySplashAdState(code, adParams)
            }
            AdType.Inters -> {
                //插屏广告
                notifyIntersAdState(code, adParams)
            }
            AdType.Banner -> {
                //横幅广告
                notifyBannerAdState(code, adParams)
            }
            AdType.Video -> {
                //激励视频
                notifyVideoAdState(code, adParams)
            }
            AdType.NativeBig -> {
                //大横幅广告
                notifyNativeBigAdState(code, adParams)
            }
            AdType.Float -> {
                //悬浮广告
                notifyFloatAdState(code, adParams)
            }

            else -> {
            }
        }
    }

    fun registerIntersAdListener(adResultCall: AdResultCall) {
        intersAdCallList.add(adResultCall)
        // The show request goes out at once, before any flag check. The callback is settled only
        // by a later 1002 event, oldest first.
        SDKAdPlatform.getInstance().showInters()
    }

    fun registerVideoAdListener(adResultCall: AdResultCall) {
        rewardAdCallList.add(adResultCall)
        // As with interstitials, the callback waits in the queue until a 1004 video event reaches
        // onResult.
        SDKAdPlatform.getInstance().showVideo()
    }
}
