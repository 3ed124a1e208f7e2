package com.bean.sdk_group

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkTest {
    @Test
    fun placeholder() {}
}
