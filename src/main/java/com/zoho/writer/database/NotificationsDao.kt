/*
 * Stores and reads notification rows for documents, where read = 0 marks unread. The grouped
 * queries collapse unread rows for a document and action to one row per zuid, and
 * getUnreadNotiCount returns the rows, whose size is the count.
 */
package com.zoho.writer.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.zoho.writer.model.Notifications

/**
 * Push notifications received for documents, in table notifications.
 */
@Dao
interface NotificationsDao {
    @Insert
    fun insertNotification(notifications: Notifications)

    @Update
    fun update(notifications: Notifications)

    @Query("delete from notifications")
    fun nukeTable()

    @Query("SELECT * FROM notifications ORDER BY time DESC")
    fun getNotification(): List<Notifications>

    /**
     * GROUP BY zuid over the time-sorted unread rows gives one row per zuid, e.g. three unread
     * comments from two zuids yield two rows.
     */
    @Query("SELECT * FROM(SELECT * FROM notifications WHERE resid =  :rid AND action =  :action AND read = 0 ORDER BY time) GROUP BY zuid")
    fun getNotiIdsOnDoc(rid: String, action: String): List<Notifications>

    @Query("SELECT * FROM(SELECT * FROM notifications WHERE resid =  :rid AND action =  :action AND action_id =  :aid AND read = 0 ORDER BY time) GROUP BY zuid")
    fun getNotiIdsOnAction(rid: String, action: String, aid: String): List<Notifications>

    @Query("SELECT * FROM notifications WHERE resid = :rid AND read = 0")
    fun getAllNotiForRid(rid: String): List<Notifications>

    @Query("SELECT * FROM notifications WHERE read = 0")
    fun getUnreadNotiCount(): List<Notifications>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM notifications WHERE notification_id = :notificationId")
    fun getRecord(notificationId: String): Notifications?
}
