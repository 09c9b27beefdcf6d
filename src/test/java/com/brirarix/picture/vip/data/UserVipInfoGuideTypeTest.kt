package com.brirarix.picture.vip.data

import com.brirarix.network.utils.MoshiUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The VIP info's guide type, which picks the home screen's start-up popup or paywall. */
class UserVipInfoGuideTypeTest {

    private val required = """"status":0,"expire_time":0,"period_status":0,"pay_days":0,""" +
        """"refund_count":0,"refund":0,"login":0,"agreement":0,"amount":3,"week":0,"product":null"""

    @Test
    fun guideTypeIsReadAndDefaultsToZero() {
        val absent = MoshiUtils.fromJson<UserVipInfo>("{$required}")!!
        assertEquals(0, absent.guideType)
        assertEquals(3, absent.amount)

        val given = MoshiUtils.fromJson<UserVipInfo>("{$required,\"guide_type\":3,\"tab\":\"ai\"}")!!
        assertEquals(3, given.guideType)
        assertEquals("ai", given.tab)
    }
}
