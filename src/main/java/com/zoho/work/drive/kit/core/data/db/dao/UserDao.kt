/*
 * Room DAO for userInfo that inserts one user or a list, overwriting rows with the same primary
 * key, and looks users up by zuid or by id.
 */
package com.zoho.work.drive.kit.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.work.drive.kit.core.data.db.dto.UserDto

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsersList(userDtoList: List<UserDto>)

    @Query("select * from userInfo")
    fun getUsers(): List<UserDto>

    /**
     * Selects a row whose zuid equals the argument but whose id differs from it, so a row keyed by
     * that same value is skipped.
     */
    @Query("select * from userInfo where zuid=:zuId and id!=:zuId")
    fun getCurrentUser(zuId: String?): UserDto?

    @Query("select * from userInfo where id=:currentUserID")
    fun getLoggedInUser(currentUserID: String?): UserDto?

    @Query("select * from userInfo")
    fun getAllAvailableUser(): List<UserDto>
}
