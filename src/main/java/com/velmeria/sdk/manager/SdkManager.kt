/*
 * Singleton that forwards login, exit, banner, ad and ad-control calls to the BaseSdk given
 * through setSdk, and does nothing while none is set. It keeps the activity passed to init and
 * checks two marker files in that activity's asset root. cadLogSign.txt switches debug logging.
 * cadTestSign.txt turns on test mode, where init and login report success at once and rewarded
 * video reports true without reaching the sdk. init also loads the local ad config through
 * CAdConfSyncManager.
 */
package com.velmeria.sdk.manager

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager

import com.velmeria.nx.ads.core.conf.AdControlDTO
import com.velmeria.sdk.base.AdResultCall
import com.velmeria.sdk.base.BaseSdk
import com.velmeria.sdk.base.ExitCallFunc
import com.velmeria.sdk.base.LoginCallFunc
import com.velmeria.tools.LogTool

/**
 * sdk 初始化管理 负责所有第三方的初始化操作
 */
class SdkManager {
    companion object {
        val S_INSTANCE: SdkManager by lazy { SdkManager() }
    }

    private var mBaseSdk: BaseSdk? = null
    private var mActivity: Activity? = null

    /**
     * 判断asset目录下有没有文件
     */
    private fun isAssetFileExist(manager: AssetManager, fileName: String): Boolean {
        return try {
            val files = manager.list("")
            files?.contains(fileName)
                ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断 测试的日志文件是否存在,创建即可判断是否输出日志
     */
    private fun updateLogSwitch() {
        val assetManager = mActivity?.run { assets }
        // With no activity stored, logging is switched off.
        LogTool.setDebug(assetManager?.run { isAssetFileExist(this, "cadLogSign.txt") } ?: false)
    }

    /**
     * 判断是否是测试
     */
    private fun isTest(): Boolean {
        // Before init runs, no activity is stored, so test mode reads as false.
        val assetManager = mActivity?.run { assets } ?: return false
        return isAssetFileExist(assetManager, "cadTestSign.txt")
    }

    /**
     * 设置当前sdk
     */
    fun setSdk(baseSdk: BaseSdk) {
        this.mBaseSdk = baseSdk
    }

    /**
     * 退出游戏
     */
    fun exit(activity: Activity, listener: ExitCallFunc?) {
        mBaseSdk?.exit(activity, listener)
    }

    /**
     * 登录游戏
     */
    fun login(activity: Activity, listener: LoginCallFunc?) {
        if (isTest()) {
            listener?.onSuccess()
        } else {
            this.mBaseSdk?.login(activity, listener)
        }
    }

    /**
     * 初始化 注意：需要在启动页立即执行
     */
    fun init(activity: Activity) {
        init(activity, null)
    }

    /**
     * 初始化 注意：需要在启动页立即执行
     */
    fun init(activity: Activity, listener: LoginCallFunc?) {
        // mActivity must be stored first, because isTest and updateLogSwitch read assets through
        // it. Without it, test mode reads as false and logging stays off.
        mActivity = activity
        CAdConfSyncManager.S_INSTANCE.init(activity)

        // In test mode mBaseSdk.init is skipped; only the listener hears success.
        if (isTest()) {
            listener?.onSuccess()
        } else {
            this.mBaseSdk?.init(activity, listener)
        }
        // This runs after the sdk init call, so the log switch is set in both test and normal
        // mode.
        updateLogSwitch()
    }

    /**
     * 展示banner
     */
    fun showBanner() {
        mBaseSdk?.showBanner()
    }

    fun closeBanner() {
        mBaseSdk?.closeBanner()
    }

    /**
     * 进入闲趣专题
     */
    fun jumpLeisureSubject(context: Context) {
    }

    /**
     * 视频
     */
    fun showRewardVideoAd(adResultCall: AdResultCall) {
        if (isTest()){
            adResultCall.call(true)
        }else{
            mBaseSdk?.showRewardVideoAd(adResultCall)
        }
    }

    /**
     * 插屏
     */
    fun showInterstitialAd(adResultCall: AdResultCall) {
        // Interstitials have no test-mode shortcut; every call goes to the sdk.
        mBaseSdk?.showInterstitialAd(adResultCall)
    }

    /**
     * 读取服务器广告控制
     */
    fun readAdControlByCode(code: String): AdControlDTO? {
        // This reads the control from the sdk, not from the local adConf.json that init loads
        // through CAdConfSyncManager.
        return mBaseSdk?.readAdControlByCode(code)
    }
}
