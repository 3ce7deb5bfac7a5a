// Stand-in for the ad platform (an ad service, not rebuilt): no ads are shown. A video or an
// interstitial "plays" at once and reports to the listener while its flag says one is loaded.
package com.lt.sdk.base.pub

import com.lt.sdk.base.listener.IAdListener
import com.lt.sdk.base.model.AdParams
import com.lt.sdk.base.model.AdType

class SDKAdPlatform private constructor() {
    companion object {
        private val sInstance by lazy { SDKAdPlatform() }

        @JvmStatic
        fun getInstance() = sInstance
    }

    private var listener: IAdListener? = null

    var videoFlag = true
    var intersFlag = true
    var bannerShown = false
        private set

    fun setAdListener(adListener: IAdListener) {
        listener = adListener
    }

    fun showVideo() {
        if (videoFlag) listener?.onResult(1004, AdParams(AdType.Video, true))
    }

    fun showInters() {
        if (intersFlag) listener?.onResult(1002, AdParams(AdType.Inters, false))
    }

    fun showBanner() {
        bannerShown = true
    }

    fun closeBanner() {
        bannerShown = false
    }
}
