// Stand-in for the ad platform's result parameters (outside service, not rebuilt).
package com.lt.sdk.base.model

class AdParams(val type: AdType, val isReward: Boolean)
