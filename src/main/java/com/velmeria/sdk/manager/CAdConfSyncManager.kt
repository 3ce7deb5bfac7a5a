package com.velmeria.sdk.manager

import android.app.Activity
import android.util.Log

import com.velmeria.nx.ads.core.conf.AdControlDTO
import com.velmeria.nx.ads.core.conf.AdJsonConf
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.InputStreamReader

/**
 * 广告控制配置 同步读取
 */
class CAdConfSyncManager {
    companion object {
        val S_INSTANCE: CAdConfSyncManager by lazy { CAdConfSyncManager() }
    }

    //解析asset中的广告配置
    private var mAdControlConf: AdJsonConf? = null
    private val mGson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    private val AD_CONF_JSON_NAME = "adConf.json"


    /**
     * 初始化基础广告配置 广告配置文件
     */
    fun init(activity: Activity) {
        // A missing asset or bad JSON is logged, and mAdControlConf keeps its previous value
        // (null on the first call). Reads then return null or "".
        runCatching {
            InputStreamReader(activity.assets.open(AD_CONF_JSON_NAME)).use { reader ->
                mAdControlConf = mGson.fromJson(reader, AdJsonConf::class.java)
            }
        }.onFailure {
            Log.e(CAdConfSyncManager::class.simpleName, "read $AD_CONF_JSON_NAME failed", it)
        }
    }

    /**
     * 通过广告类型 从asset读取广告配置
     */
    fun readAdControlByCode(code: String): AdControlDTO? {
        if (code.isEmpty()) return null
        // If several entries share a code, the first one in the file wins.
        return mAdControlConf?.adControl?.find { it.code == code }
    }

    /**
     * 从本地广告配置读取广告控制值
     */
    fun readCacheAdControls(code: String): String {
        // An empty code, no config, no match, or a null value all return "".
        if (code.isEmpty()) return ""
        val result = mAdControlConf?.adControl?.find { it.code == code }
        return result?.value ?: ""
    }
}
