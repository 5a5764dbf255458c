package com.zoho.work.drive.kit.core.data.db.converter

import androidx.room.TypeConverter
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo

/**
 * The core database's converter for view preference columns, in the kit database's text form.
 */
object ViewPreferenceConverter {

    @JvmStatic
    @TypeConverter
    fun createViewPreferenceJson(viewPreferenceInfo: ViewPreferenceInfo?): String? =
        com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter.createViewPreferenceJson(viewPreferenceInfo)

    @JvmStatic
    @TypeConverter
    fun setViewPreferenceInfoObject(json: String?): ViewPreferenceInfo? =
        com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter.setViewPreferenceInfoObject(json)
}
