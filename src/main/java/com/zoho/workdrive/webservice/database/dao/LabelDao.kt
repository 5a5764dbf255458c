/*
 * Declares the Room queries on the label table. It has suspend inserts, lookups and deletes,
 * blocking helpers, LiveData streams that refresh when the table changes, and paging sources that
 * search names within one team. Inserts overwrite conflicting rows, and every multi-row read
 * except getAppliedLabels sorts by the index column.
 */
package com.zoho.workdrive.webservice.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zoho.workdrive.webservice.data.model.Label

/**
 * Labels of the signed-in user. labelType 0 is the synthetic "All" entry LabelDbHandler stores,
 * 1 the follow-update label and 2 the user's own labels.
 */
@Dao
interface LabelDao {

    /**
     * The whole list is written inside one transaction, so a failing row leaves none of the list
     * stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(labels: List<Label>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(label: Label)

    @Query("select * from label where teamId = :teamId order by `index`")
    suspend fun getLabels(teamId: String): List<Label>

    @Query("select * from label where id = :labelId")
    suspend fun labelFromId(labelId: String): Label?

    @Query("delete from label where id = :labelId")
    suspend fun deleteLabel(labelId: String)

    /**
     * Runs on the calling thread and empties the table for every team, not only the current one.
     */
    @Query("delete from label")
    fun clearLabels()

    @Query("select * from label order by `index`")
    fun getAllLabels(): LiveData<List<Label>>

    @Query("select * from label where labelType = 2 order by `index`")
    fun getCustomLabels(): LiveData<List<Label>>

    /**
     * The filter page lists every label of the team, "All" included.
     */
    @Query("select * from label where teamId = :orgId and name like '%' || :query || '%' order by `index`")
    fun getFilterPageLabelsWithQuery(orgId: String, query: String): PagingSource<Int, Label>

    /**
     * Leaves out the "All" row, and also rows whose labelType is NULL, because NULL != 0 is never
     * true in SQL.
     */
    @Query("select * from label where teamId = :orgId and labelType != 0 and name like '%' || :query || '%' order by `index`")
    fun getPageLabelsWithQuery(orgId: String, query: String): PagingSource<Int, Label>

    /**
     * labelTypes selects any subset of the types. An empty query still matches every label whose
     * name is not NULL.
     */
    @Query("select * from label where teamId = :orgId and labelType in (:labelTypes) and name like '%' || :query || '%' order by `index`")
    fun getPageLabelsWithTypeAndQuery(orgId: String, labelTypes: List<Int>, query: String): PagingSource<Int, Label>

    /**
     * Runs on the calling thread. Ids with no stored row are simply absent from the result.
     */
    @Query("select * from label where id in (:selectedLabels)")
    fun getAppliedLabels(selectedLabels: List<String>): List<Label>

    /**
     * Returns a single row even if several rows have labelType 1.
     */
    @Query("select * from label where labelType = 1 limit 1")
    fun getFollowUpdateLabel(): Label?

    @Update
    fun updateLabel(label: Label)
}
