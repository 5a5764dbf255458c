package com.zoho.work.drive.kit.db.converter

import android.app.Application
import com.zoho.teamdrive.sdk.model.AppData
import com.zoho.teamdrive.sdk.util.AppShareData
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

}
