package com.velmeria.nx.ads.core.conf

/**
 * asset中 adConf.json 的广告配置
 */
class AdJsonConf(var adControl: List<AdControlDTO>? = null)
