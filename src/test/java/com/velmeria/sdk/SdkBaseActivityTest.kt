package com.velmeria.sdk

import com.velmeria.sdk.base.SdkBaseActivity
import com.velmeria.sdk.manager.SdkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class GameActivity : SdkBaseActivity() {
    var loginResult: Boolean? = null

    override fun onLoginResult(isSuccess: Boolean) {
        loginResult = isSuccess
    }
}

@RunWith(RobolectricTestRunner::class)
class SdkBaseActivityTest {
    private fun start() = Robolectric.buildActivity(GameActivity::class.java).setup()

    @Test
    fun startLogsInAndReadsAdConf() {
        assertEquals(true, start().get().loginResult)
        assertEquals("30", SdkManager.S_INSTANCE.readAdControlByCode("video_gap")?.value)
    }
}
