/*
 * Round-trips records through two database type converters. Each test builds an object, turns it
 * into a string with the converter's create...Json method, parses that string back with its
 * set...Object method and compares selected fields, nested ones included. The parsed result is
 * read with safe calls, so a null parse shows up as a failed equality rather than an exception.
 */
package com.zoho.work.drive.kit.db.converter

import android.app.Application
import com.zoho.teamdrive.sdk.model.AppData
import com.zoho.teamdrive.sdk.model.ResourceProperty
import com.zoho.teamdrive.sdk.util.AppShareData
import com.zoho.teamdrive.sdk.util.CountInfo
import com.zoho.teamdrive.sdk.util.StorageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the kit's database converters write for a cached record, read back as the DAOs read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConverterRoundTripTest {

    @Test
    fun aMembersAppShareReadsBackItsAppsName() {
        val converter = AppShareDataConverter()
        val written = converter.createAppShareDataJson(AppShareData().apply { appData = AppData().apply { appName = "Desk" }; entity_id = "e1" })
        val read = converter.setAppShareDataObject(written)
        assertEquals(listOf("Desk", "e1"), listOf(read?.appData?.appName, read?.entity_id))
    }

    @Test
    fun aFilesPropertiesReadBackTheirStorageAndCount() {
        val converter = ResourcePropertyConverter()
        val written = converter.createResourcePropertyJson(ResourceProperty().apply {
            // Both nested objects are filled in, so the check covers StorageInfo, CountInfo and
            // the Long byte size all surviving the trip through the string.
            resourceId = "r1"; storageInfo = StorageInfo().apply { size = "2 KB"; sizeInBytes = 2048L }; countInfo = CountInfo().apply { count = 7 } })
        val read = converter.setResourcePropertyObject(written)
        assertEquals(listOf("r1", "2 KB", 2048L, 7), listOf(read?.resourceId, read?.storageInfo?.size, read?.storageInfo?.sizeInBytes, read?.countInfo?.count))
    }
}
