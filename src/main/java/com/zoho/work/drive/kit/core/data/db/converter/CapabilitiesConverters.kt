package com.zoho.work.drive.kit.core.data.db.converter

import androidx.room.TypeConverter
import com.zoho.teamdrive.sdk.util.Capabilities

/**
 * The core database's converter for Capabilities columns, in the kit database's text form.
 */
object CapabilitiesConverters {

    @JvmStatic
    @TypeConverter
    fun createCapabilitiesJson(capabilities: Capabilities?): String? =
        com.zoho.work.drive.kit.db.converter.CapabilitiesConverters.createCapabilitiesJson(capabilities)

    @JvmStatic
    @TypeConverter
    fun setCapabilitiesObject(json: String?): Capabilities? =
        com.zoho.work.drive.kit.db.converter.CapabilitiesConverters.setCapabilitiesObject(json)
}
