/*
 * Base activity that turns debug logging on when the asset cadLogSign.txt exists, installs
 * U8Sdk.S_INSTANCE into SdkManager and initialises it, and passes the login outcome to the
 * overridable onLoginResult. Each lifecycle callback and onActivityResult runs the Activity super
 * implementation first, then forwards to U8Sdk.S_INSTANCE.
 */
package com.velmeria.sdk.base

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle

import com.velmeria.sdk.U8Sdk
import com.velmeria.sdk.manager.SdkManager
import com.velmeria.tools.LogTool

open class SdkBaseActivity : Activity() {
    /**
     * 判断asset目录下有没有文件
     */
    private fun isAssetFileExist(manager: AssetManager, fileName: String): Boolean {
        return try {
            // Only the asset root is listed, so a marker file inside a subfolder is not found; a
            // null listing or any exception gives false.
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
        // SdkManager.init later sets the same switch from the same asset, so both calls agree.
        LogTool.setDebug(isAssetFileExist(assets, "cadLogSign.txt"))
    }

    /**
     * 判断 测试的标志文件是否存在,创建即可判断是测试环境
     */
    fun isTestFileExist(): Boolean {
        return isAssetFileExist(assets, "cadTestSign.txt")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        U8Sdk.S_INSTANCE.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateLogSwitch()
        // setSdk must come before init, because SdkManager.init calls init on the stored sdk; with
        // no sdk set, startup outside test mode would skip sdk initialisation and the listener
        // would not be called.
        SdkManager.S_INSTANCE.setSdk(U8Sdk.S_INSTANCE)
        SdkManager.S_INSTANCE.init(this, object : LoginCallFunc {
            override fun onSuccess() {
                this@SdkBaseActivity.onLoginResult(true)
            }

            override fun onFailed() {
                this@SdkBaseActivity.onLoginResult(false)
            }
        })
    }

    /**
     * Empty by default; when cadTestSign.txt exists, this receives true straight from init.
     */
    open fun onLoginResult(isSuccess: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        U8Sdk.S_INSTANCE.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        U8Sdk.S_INSTANCE.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        U8Sdk.S_INSTANCE.onRestart()
    }

    override fun onResume() {
        super.onResume()
        U8Sdk.S_INSTANCE.onResume()
    }

    override fun onStart() {
        super.onStart()
        U8Sdk.S_INSTANCE.onStart()
    }

    override fun onStop() {
        super.onStop()
        U8Sdk.S_INSTANCE.onStop()
    }
}
