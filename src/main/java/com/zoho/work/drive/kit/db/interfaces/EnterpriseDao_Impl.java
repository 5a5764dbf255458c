package com.zoho.work.drive.kit.db.interfaces;

import androidx.room.RoomDatabase;

// Room-style implementation of EnterpriseDao (the tree held none); the DAO declares no query.
public final class EnterpriseDao_Impl implements EnterpriseDao {
  private final RoomDatabase __db;

  public EnterpriseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
