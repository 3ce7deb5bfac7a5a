/*
 * U8Sdk.login calls exactly one of these for each result the channel reports.
 */
package com.velmeria.sdk.base

/**
 * 登录回调
 */
interface LoginCallFunc {
    fun onSuccess()

    fun onFailed()
}
