/*
 * Wraps the label and remote key DAOs of one WorkDriveDatabase in a single object that stores
 * fetched labels and serves them to suspend callers, LiveData observers and Paging. The database
 * and both DAOs are taken once, when the object is first used, and every method delegates to them.
 * insert and insertFiles write inside a Room transaction. saveLabelList instead replaces the label
 * table in the background, inserting a synthetic "All" label before the fetched ones.
 */
package com.zoho.workdrive.webservice.handler.dbhandler

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.withTransaction
import com.zoho.workdrive.webservice.data.RemoteKeys
import com.zoho.workdrive.webservice.data.attributes.LabelAttributes
import com.zoho.workdrive.webservice.data.model.Label
import com.zoho.workdrive.webservice.database.WorkDriveDatabase
import com.zoho.workdrive.webservice.database.dao.LabelDao
import com.zoho.workdrive.webservice.database.dao.RemoteKeysDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LabelDbHandler {

    private val workDriveDatabase: WorkDriveDatabase = WorkDriveDatabase.invoke()
    private val labelDao: LabelDao = workDriveDatabase.labelDao()
    private val remoteKeyDao: RemoteKeysDao = workDriveDatabase.remoteKeysDao()

    suspend fun insertFiles(labels: List<Label>) {
        // withTransaction suspends until the batch commits, and an exception inside rolls the
        // whole batch back.
        workDriveDatabase.withTransaction {
            labelDao.insert(labels)
        }
    }

    suspend fun insert(label: Label) {
        workDriveDatabase.withTransaction {
            labelDao.insert(label)
        }
    }

    suspend fun getLabels(teamId: String): List<Label> {
        return labelDao.getLabels(teamId)
    }

    suspend fun getLabel(labelId: String): Label? {
        return labelDao.labelFromId(labelId)
    }

    suspend fun deleteLabel(labelId: String) {
        labelDao.deleteLabel(labelId)
    }

    fun clear() {
        labelDao.clearLabels()
    }

    /**
     * Returns at once; the clear and the inserts run later on GlobalScope, so the table may be
     * unchanged when this returns.
     */
    fun saveLabelList(labels: List<Label>?) {
        GlobalScope.launch {
            labelDao.clearLabels()
            // Null or empty input clears the table and adds no All label.
            if (!labels.isNullOrEmpty()) {
                // Synthetic "All" label stored alongside the fetched labels
                val allLabel = Label()
                // Example: for [A with type 2, team T, user U] the table ends with All (type 2,
                // attribute type 0, team T, user U) plus A.
                allLabel.type = labels[0].type
                allLabel.id = "1111"
                val labelAttributes = LabelAttributes()
                labelAttributes.name = "All"
                labelAttributes.labelId = "1111"
                labelAttributes.type = 0
                labelAttributes.teamId = labels[0].labelAttributes?.teamId
                labelAttributes.userId = labels[0].labelAttributes?.userId
                allLabel.labelAttributes = labelAttributes
                allLabel.relationships = labels[0].relationships
                allLabel.links = labels[0].links
                labelDao.insert(allLabel)
            }
            // Null becomes an empty list, so insert never gets null.
            labelDao.insert(labels ?: ArrayList())
        }
    }

    /**
     * Unlike the suspend getLabels(teamId), this takes no team id and returns LiveData for
     * observers instead of a one-shot list.
     */
    fun getLabels(): LiveData<List<Label>> {
        return labelDao.getAllLabels()
    }

    fun getCustomLabels(): LiveData<List<Label>> {
        return labelDao.getCustomLabels()
    }

    /**
     * Each call returns a new PagingSource from the DAO; Paging needs a new one after every
     * invalidation.
     */
    fun getFilterPageLabelsWithQuery(orgId: String, query: String): PagingSource<Int, Label> {
        return labelDao.getFilterPageLabelsWithQuery(orgId, query)
    }

    fun getPageLabelsWithQuery(orgId: String, query: String): PagingSource<Int, Label> {
        return labelDao.getPageLabelsWithQuery(orgId, query)
    }

    fun getPageLabelsWithTypeAndQuery(
        orgId: String,
        labelTypes: List<Int>,
        query: String,
    ): PagingSource<Int, Label> {
        return labelDao.getPageLabelsWithTypeAndQuery(orgId, labelTypes, query)
    }

    fun getAppliedLabels(selectedLabels: List<String>): List<Label> {
        return labelDao.getAppliedLabels(selectedLabels)
    }

    /**
     * The result is nullable, so callers must handle a parentId with no stored key.
     */
    suspend fun getRemoteKey(parentId: String): RemoteKeys? {
        return remoteKeyDao.remoteKeysFromId(parentId)
    }

    fun getFollowUpdateLabel(): Label? {
        return labelDao.getFollowUpdateLabel()
    }

    fun updateLabel(label: Label) {
        labelDao.updateLabel(label)
    }
}
