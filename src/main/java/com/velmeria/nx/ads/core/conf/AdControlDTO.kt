package com.velmeria.nx.ads.core.conf

/**
 * 一条广告控制 code 对应 value
 */
class AdControlDTO(var code: String? = null, var value: String? = null)
