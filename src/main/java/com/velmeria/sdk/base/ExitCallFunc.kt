package com.velmeria.sdk.base

/**
 * 退出回调 渠道确认退出后调用
 */
interface ExitCallFunc {
    fun onExit()
}
