package com.velmeria.sdk.base

/**
 * 广告结果回调 视频为是否发放奖励 插屏为播放结束
 */
interface AdResultCall {
    fun call(isSuccess: Boolean)
}
