package com.zoho.writer.database;

/**
 * Holder for database instance to ensure that there is no repetitive calls to the database.
 */
public class DatabaseInstanceHolder {

    /**
     * Static, so any helper stored here is shared across the whole process.
     */
    private static SqliteDBHelper databaseInstance = null;
}
