/*
 * Room type converters that turn the nested objects of a cached file or label into JSON text for
 * one TEXT column, and turn that text back into objects. Each from/to pair goes through one shared
 * Jackson mapper, so whatever a from method writes is what its to method parses.
 */
package com.zoho.workdrive.webservice.database

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.zoho.workdrive.webservice.data.Capabilities
import com.zoho.workdrive.webservice.data.EmbedProps
import com.zoho.workdrive.webservice.data.FileLabel
import com.zoho.workdrive.webservice.data.Links
import com.zoho.workdrive.webservice.data.Relationships
import com.zoho.workdrive.webservice.data.ShareData
import com.zoho.workdrive.webservice.data.ShortcutInfo
import com.zoho.workdrive.webservice.data.StorageInfo
import com.zoho.workdrive.webservice.data.UploadData
import com.zoho.workdrive.webservice.data.ViewPreference

/**
 * Stores the nested parts of a file or label as their JSON text in one column; null stays NULL.
 */
class WorkDriveConverters {

    /**
     * Unknown JSON keys are ignored on reading. Stored text that carries a field the target class
     * lacks still parses instead of throwing.
     */
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * Every from method uses this. Null stays null, and anything else becomes its JSON text; for
     * example, a two-element list becomes a JSON array of two objects.
     */
    private fun write(value: Any?): String? = value?.let { mapper.writeValueAsString(it) }

    /**
     * Parses with a concrete class. It serves the single-object converters, where the class alone
     * describes the target.
     */
    private fun <T> read(value: String?, type: Class<T>): T? = value?.let { mapper.readValue(it, type) }

    @TypeConverter
    fun fromFileLabelList(value: List<FileLabel>?): String? = write(value)

    /**
     * Lists need a TypeReference. With only List::class.java the element type is lost at runtime,
     * and Jackson would build maps instead of FileLabel objects.
     */
    @TypeConverter
    fun toFileLabelList(value: String?): List<FileLabel>? =
        value?.let { mapper.readValue(it, object : TypeReference<List<FileLabel>>() {}) }

    @TypeConverter
    fun fromShareDataList(value: List<ShareData>?): String? = write(value)

    @TypeConverter
    fun toShareDataList(value: String?): List<ShareData>? =
        value?.let { mapper.readValue(it, object : TypeReference<List<ShareData>>() {}) }

    @TypeConverter
    fun fromCapabilities(value: Capabilities?): String? = write(value)

    @TypeConverter
    fun toCapabilities(value: String?): Capabilities? = read(value, Capabilities::class.java)

    @TypeConverter
    fun fromStorageInfo(value: StorageInfo?): String? = write(value)

    @TypeConverter
    fun toStorageInfo(value: String?): StorageInfo? = read(value, StorageInfo::class.java)

    @TypeConverter
    fun fromEmbedProps(value: EmbedProps?): String? = write(value)

    @TypeConverter
    fun toEmbedProps(value: String?): EmbedProps? = read(value, EmbedProps::class.java)

    @TypeConverter
    fun fromViewPreference(value: ViewPreference?): String? = write(value)

    @TypeConverter
    fun toViewPreference(value: String?): ViewPreference? = read(value, ViewPreference::class.java)

    @TypeConverter
    fun fromShortcutInfo(value: ShortcutInfo?): String? = write(value)

    @TypeConverter
    fun toShortcutInfo(value: String?): ShortcutInfo? = read(value, ShortcutInfo::class.java)

    @TypeConverter
    fun fromUploadData(value: UploadData?): String? = write(value)

    @TypeConverter
    fun toUploadData(value: String?): UploadData? = read(value, UploadData::class.java)

    @TypeConverter
    fun fromRelationships(value: Relationships?): String? = write(value)

    @TypeConverter
    fun toRelationships(value: String?): Relationships? = read(value, Relationships::class.java)

    @TypeConverter
    fun fromLinks(value: Links?): String? = write(value)

    @TypeConverter
    fun toLinks(value: String?): Links? = read(value, Links::class.java)
}
