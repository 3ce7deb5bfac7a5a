// Stand-in for the channel's sign-in service (not rebuilt): signs a guest in, confirms every
// exit, and writes one log line for each call it gets.
package com.lt.sdk.base.pub

import android.app.Activity
import android.content.Intent
import android.util.Log

class SDKPlatform private constructor() {
    companion object {
        const val TAG = "SDKPlatform"
        private val sInstance by lazy { SDKPlatform() }

        @JvmStatic
        fun getInstance() = sInstance
    }

    private fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun init(activity: Activity) = log("init")

    fun login(activity: Activity, callback: (Boolean) -> Unit) {
        log("login guest")
        callback(true)
    }

    fun exit(activity: Activity, callback: () -> Unit) {
        log("exit confirmed")
        callback()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        log("onActivityResult $requestCode $resultCode")

    fun onDestroy() = log("onDestroy")

    fun onPause() = log("onPause")

    fun onRestart() = log("onRestart")

    fun onResume() = log("onResume")

    fun onStart() = log("onStart")

    fun onStop() = log("onStop")
}
