package com.zoho.work.drive.kit.core.data.db.converter

import androidx.room.TypeConverter
import com.github.jasminb.jsonapi.Links

/**
 * The core database's converter for Links columns. It keeps the text form of the kit database's
 * converter, so both read each other's rows.
 */
object LinksConverters {

    @JvmStatic
    @TypeConverter
    fun createLinksJsonString(links: Links?): String? =
        com.zoho.work.drive.kit.db.converter.LinksConverters.createLinksJsonString(links)

    @JvmStatic
    @TypeConverter
    fun setLinksObject(json: String?): Links? =
        com.zoho.work.drive.kit.db.converter.LinksConverters.setLinksObject(json)
}
