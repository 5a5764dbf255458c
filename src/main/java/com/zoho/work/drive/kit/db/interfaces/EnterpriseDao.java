package com.zoho.work.drive.kit.db.interfaces;

import androidx.room.Dao;

// DAO of the enterprise table; FilesAppDataBase hands it out, and no caller queries it yet.
@Dao
public interface EnterpriseDao {
}
