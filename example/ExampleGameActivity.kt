package com.velmeria.example

import com.velmeria.sdk.base.SdkBaseActivity

/** A game's part: extend SdkBaseActivity and take the login result. */
class ExampleGameActivity : SdkBaseActivity() {
    override fun onLoginResult(isSuccess: Boolean) {
        println("example: login result $isSuccess")
    }
}
