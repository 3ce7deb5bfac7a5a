// Stand-in for the ad platform's listener type (outside service, not rebuilt).
package com.lt.sdk.base.listener

import com.lt.sdk.base.model.AdParams

interface IAdListener {
    fun onResult(code: Int, adParams: AdParams)
}
