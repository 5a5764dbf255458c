/*
 * Writes an OrganizationDto into an Android Parcel under Robolectric and reads it back through
 * createFromParcel, checking the set fields survive while the unset roleId stays null.
 */
package com.zoho.work.drive.kit.db.dto

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationDtoTest {

    @Test
    fun anOrganizationWithNoRoleOrTimesComesBackWholeFromAParcel() {
        val parcel = Parcel.obtain()
        OrganizationDto().apply { id = "o1"; name = "Fell Rescue"; owner = "ann"; memberType = 3; isLastViewed = true }.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0)
        val read = OrganizationDto.createFromParcel(parcel)
        assertEquals(listOf("Fell Rescue", null, "ann", 3, true), listOf(read.name, read.roleId, read.owner, read.memberType, read.isLastViewed))
    }
}
