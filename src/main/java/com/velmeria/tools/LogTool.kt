/*
 * Logs go to Logcat under TAG only after setDebug(true); isDebug starts false, so d() drops every
 * message until then.
 */
package com.velmeria.tools

import android.util.Log

/**
 * sdk 日志 只有打开调试时才输出
 */
object LogTool {
    const val TAG = "VelmeriaSdk"

    private var isDebug = false

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun d(msg: String) {
        if (isDebug) Log.d(TAG, msg)
    }
}
