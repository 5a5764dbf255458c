/*
 * Checks that TimeUtils.getTimeString formats an epoch-millisecond time in the JVM's default time
 * zone, by setting the default to New York and restoring the old zone in finally so other tests
 * keep theirs.
 */
package com.zoho.work.drive.kit.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.TimeZone

class TimeUtilsTest {

    @Test
    fun aFilesTimeReadsAsThePhonesClockShowedIt() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // SimpleDateFormat takes the default zone when it is constructed, so it has to be
            // created after setDefault.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // 1 March 2020, 10:00 UTC, was 05:00 in New York
            assertEquals("2020-03-01 05:00", TimeUtils.getTimeString(format, format, format, 1583056800000L))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
