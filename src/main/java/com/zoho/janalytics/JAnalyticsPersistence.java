package com.zoho.janalytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local SQLite store for analytics rows waiting to be sent. Inserts and deletes each open a fresh
 * helper and close it again afterwards.
 */
class JAnalyticsPersistence {
    private static JAnalyticsPersistence persistance;
    private SQLiteDatabase database;
    private PersistanceHelper help;

    /**
     * These names are stored on devices. Renaming a table or column breaks existing databases
     * unless DATABASE_VERSION is raised, and raising it drops all stored rows through onUpgrade.
     */
    private static final String DATABASE_NAME = "crazy_db";
    private static final int DATABASE_VERSION = 1;
    private static final String ID = "crazy_id";

    private static final String SESSION_TABLE = "crazy_session";
    private static final String SESSION_DEVICE_INFO = "crazy_session_device_info";
    private static final String SESSION_JSON = "crazy_session_json";
    private static final String SESSION_STATE_CHANGE = "crazy_session_state";

    private static final String EVENTS_TABLE = "crazy_event";
    private static final String EVENTS_SESSION = "crazy_event_session";
    private static final String EVENTS_JSON = "crazy_event_json";

    private static final String SCREENS_TABLE = "crazy_screens";
    private static final String SCREENS_SESSION = "crazy_screens_session";
    /**
     * Same column name as EVENTS_JSON; each lives in its own table, so they do not collide.
     */
    private static final String SCREENS_JSON = "crazy_event_json";

    private static final String CRASH_TABLE = "crazy_crash";
    private static final String CRASH_JSON = "crazy_crash_json";
    private static final String CRASH_STACKTRACE = "crazy_stacktrace";
    private static final String API_TABLE = "crazy_api";
    private static final String API_SESSION = "crazy_api_session";
    private static final String API_JSON = "crazy_api_json";

    /**
     * Created lazily; all callers share one instance and therefore one database field.
     */
    static JAnalyticsPersistence getInstance() {
        if (persistance == null)
            persistance = new JAnalyticsPersistence();
        return persistance;
    }

    /**
     * Extends the {@link SQLiteOpenHelper} class to perform the DBCreation and Updation Operation while the DB is being Accessed for the First time and
     * also performs the Create and Upgradation Operation on the DB using SQL Queries {@link SQLiteDatabase#execSQL(String)}
     */
    class PersistanceHelper extends SQLiteOpenHelper {

        /**
         * Closes the helper if it is collected while still open.
         */
        @Override
        protected void finalize() throws Throwable {
            close();
            super.finalize();
        }

        public PersistanceHelper() {
            // Every open() builds a new helper from CommonUtils.getCurrentContext(), so that
            // context has to be available before any database call.
            super(CommonUtils.getCurrentContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // creating the Session Table containing id, state, device info, session json
            db.execSQL(" CREATE TABLE " + SESSION_TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SESSION_STATE_CHANGE + " TEXT, " + SESSION_DEVICE_INFO + " TEXT, " + SESSION_JSON + " TEXT)");
            // creating the Event Table containing id, session, event json
            db.execSQL(" CREATE TABLE " + EVENTS_TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + EVENTS_SESSION + " TEXT, " + EVENTS_JSON + " TEXT)");
            // creating the Screens Table containing id, session, screen json
            db.execSQL(" CREATE TABLE " + SCREENS_TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SCREENS_SESSION + " TEXT, " + SCREENS_JSON + " TEXT)");
            // creating the Crash Table containing id, crashjson, stacktrace
            db.execSQL(" CREATE TABLE " + CRASH_TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CRASH_JSON + " TEXT, " + CRASH_STACKTRACE + " TEXT)");
            //creating the api table containing id, session, apijson
            db.execSQL(" CREATE TABLE " + API_TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + API_SESSION + " TEXT, " + API_JSON + " TEXT)");
        }

        /**
         * Drops and recreates every table, so all unsent rows are lost on a version change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // dropping all the tables and creating new tables
            db.execSQL("DROP TABLE IF EXISTS " + SESSION_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + EVENTS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SCREENS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + CRASH_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + API_TABLE);
            onCreate(db);
        }
    }

    /**
     * Opens the writable database when they are called for an access to the Database
     *
     * @return current instance of class
     * @throws SQLException if the database cannot be opened
     */
    JAnalyticsPersistence open() throws SQLException {
        // A new helper replaces the previous one on every open; close() only closes the most
        // recent one.
        help = new PersistanceHelper();
        database = help.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database after the DB interaction and DB Transaction get completed
     */
    void close() throws SQLException {
        // Requires a prior open(), since help is null before that.
        help.close();
    }


    SQLiteDatabase getDatabase() {
        return database;
    }

    void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Enters the offline session into the session table with session json, device info and state
     *
     * @param SessionInJson         session json
     * @param SessionDeviceInfoJson device info json
     * @param SessionInime          state change info of the session
     * @return the newly added session id
     */
    String addOfflineSessions(String SessionInJson, String SessionDeviceInfoJson, String SessionInime) {
        open(); // open database

        ContentValues cv = new ContentValues();// put data
        cv.put(SESSION_JSON, SessionInJson);
        cv.put(SESSION_DEVICE_INFO, SessionDeviceInfoJson);
        cv.put(SESSION_STATE_CHANGE, SessionInime);

        // insert returns -1 on failure, so the returned string is "-1" in that case and the new
        // row id otherwise.
        Long insertCount = database.insert(SESSION_TABLE, null, cv);// insert the value
        CommonUtils.printLog(insertCount + "");
        close(); // close the database
        return insertCount + "";// get new id
    }

    /**
     * getAll Session From Offline DB Whenever the Sync Operation is done, the Session data gets retrieved and
     * grouped by their state into a HashMap to be sent to the Server in A Batch
     */

    HashMap<String, List<SessionPojo>> getAllSessions()
    {
        try {
            open(); // opens the database
            // "-1" marks that no row has been read yet.
            String str = "-1"; // state of the current group, "-1" before the first row
            String querytoGetAllSessions = "select * from " + SESSION_TABLE;// rawSQL to get all session details with json and session device info
            // Rows are grouped by runs of equal state, and runs sharing a state are joined in one
            // list, keyed by that state.
            Cursor c = database.rawQuery(querytoGetAllSessions, null);// execute queries
            // Returns null when the table is empty or any read fails.
            if (c != null && c.getCount() > 0) {// cross check data
                HashMap<String, List<SessionPojo>> data = new HashMap<>();// if data exists then keep them in hashmap
                List<SessionPojo> tempData = new ArrayList<>();
                c.moveToFirst();
                do {
                    CommonUtils.printLog("loop");
                    String state = c.getString(c.getColumnIndex(SESSION_STATE_CHANGE));// state stored with the session
                    CommonUtils.printLog("State : " + state);
                    if (str.equals("-1")) {
                        str = state;
                        // first row starts the first group
                        SessionPojo tempPojo = new SessionPojo();
                        tempPojo.setDeviceInfoJson(c.getString(c.getColumnIndex(SESSION_DEVICE_INFO)));
                        tempPojo.setSessionJson(c.getString(c.getColumnIndex(SESSION_JSON)));
                        tempData.add(tempPojo);
                    } else if (!str.equals("-1") && str.equals(state)) {
                        // same state as the current group
                        SessionPojo tempPojo = new SessionPojo();
                        tempPojo.setDeviceInfoJson(c.getString(c.getColumnIndex(SESSION_DEVICE_INFO)));
                        tempPojo.setSessionJson(c.getString(c.getColumnIndex(SESSION_JSON)));
                        tempData.add(tempPojo);
                    } else {
                        // state changed: store the collected group under its state and start a new group with this row
                        if (data.containsKey(str)) data.get(str).addAll(tempData); else data.put(str, tempData);
                        CommonUtils.printLog("New hashAdded  DeviceInfo " + tempData.get(0).getDeviceInfoJson());
                        tempData = new ArrayList<>();
                        CommonUtils.printLog("TempData Cleared");
                        str = state;
                        SessionPojo tempPojo = new SessionPojo();
                        tempPojo.setDeviceInfoJson(c.getString(c.getColumnIndex(SESSION_DEVICE_INFO)));
                        tempPojo.setSessionJson(c.getString(c.getColumnIndex(SESSION_JSON)));
                        tempData.add(tempPojo);
                    }
                } while (c.moveToNext());// moving the row cursor to next session data and then forming up the whole data in a hashmap grouped by state changes
                // The last run is stored after the loop. A state that returns after a different
                // one is appended to its earlier list. For example, states A, A, B, A give
                // {A: [rows 1, 2, 4], B: [row 3]}.
                if (!tempData.isEmpty()) {
                    if (data.containsKey(str)) data.get(str).addAll(tempData); else data.put(str, tempData);
                    CommonUtils.printLog("New hashAdded  DeviceInfo " + tempData.get(0).getDeviceInfoJson());
                    CommonUtils.printLog("logic Ended");
                }
                // returning hashmap
                c.close();
                close();
                return data;
            } else {
                close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
            return null;
        }
    }

    /**
     * To remove the Sessions sent to server
     *
     * @param id session id
     * @return <code> true</code> if session deleted
     */
    boolean removeOfflineSession(String id) {
        open(); // open and fire deletion query
        // A null id deletes nothing and returns false without running the query.
        int deletedCount = id == null ? 0 : database.delete(SESSION_TABLE, ID + " = ?", new String[]{id});
        close();
        if (deletedCount > 0) {
            CommonUtils.printLog("deleted session " + deletedCount);
            return true;
        } else {
            return false;
        }
    }

    void removeAllSession() {
        open();
        // A null where-clause deletes every row; count is the number removed.
        int count = database.delete(SESSION_TABLE, null, null);
        CommonUtils.printLog(count + " Session Rows Deleted");
        close();
    }

    /**
     * To add Events to Database
     *
     * @param jsonValue event in json format
     * @return id of inserted event
     */
    String addEvent(String jsonValue, String sessionInTime) {
        open();// open database
        ContentValues cv = new ContentValues();// put values
        cv.put(EVENTS_SESSION, sessionInTime);
        cv.put(EVENTS_JSON, jsonValue);
        Long insertCount = database.insert(EVENTS_TABLE, null, cv);// insert in event table
        close();
        CommonUtils.printLog(insertCount + "");
        return insertCount + ""; // getting id of inserted value by returning insertCount
    }

    /**
     * get all events from Offline DB Whenever the Sync Operation is done, the Events get retrieved and
     * converted to a HashMap to be sent to the Server in A Batch
     */

    HashMap<String, String> getAllEvents() {
        // Stays null when the table is empty, so callers get null rather than an empty map.
        HashMap<String, String> data = null;
        open();// open database
        String getAll = "select * from " + EVENTS_TABLE; // fire query
        Cursor c = database.rawQuery(getAll, null);
        if (c != null && c.getCount() > 0) {
            data = new HashMap<>();
            c.moveToFirst();
            do {
                // Keyed by session; the events of several rows of one session are joined.
                String session = c.getString(c.getColumnIndex(EVENTS_SESSION));
                data.put(session, joinRows(data.get(session), c.getString(c.getColumnIndex(EVENTS_JSON)), "events"));// putting events in HashMap
            } while (c.moveToNext());// move the cursor to next event
            c.close();
            close();
            return data; // return hashmap
        } else {
            if (c != null) c.close();
            close();
            return data;// return null
        }
    }

    /**
     * Removes all the events from the database
     */
    void removeAllEvents() {
        open();// open database
        int count = database.delete(EVENTS_TABLE, null, null);// fire delete query
        CommonUtils.printLog(count + " Event Rows Deleted");
        close();
    }

    /**
     * Inserts new row into the Screens Table of the Database and also associates the row to a session
     *
     * @return id of the inserted row
     */

    String addScreens(String jsonValue, String sessionInTime) {
        open(); // open the database
        ContentValues cv = new ContentValues();// put values
        cv.put(SCREENS_SESSION, sessionInTime);
        cv.put(SCREENS_JSON, jsonValue);
        Long insertCount = database.insert(SCREENS_TABLE, null, cv);// insert values
        close();
        CommonUtils.printLog(insertCount + "");
        return insertCount + "";// return screen id
    }

    /**
     * get all screens from Offline DB, keyed by their session.
     * The data is retrieved from DB and converted to a HashMap to be sent to the Server in A Batch
     */

    HashMap<String, String> getAllScreens() {
        HashMap<String, String> data = null;
        open();// open database
        String getAll = "select * from " + SCREENS_TABLE;
        Cursor c = database.rawQuery(getAll, null);
        if (c != null && c.getCount() > 0) {
            data = new HashMap<>();

            c.moveToFirst();

            do {
                CommonUtils.printLog("session Screens : " + c.getString(c.getColumnIndex(SCREENS_SESSION)));
                // Same keying as getAllEvents: one entry per session, with the screens of its rows.
                String session = c.getString(c.getColumnIndex(SCREENS_SESSION));
                data.put(session, joinRows(data.get(session), c.getString(c.getColumnIndex(SCREENS_JSON)), "screens"));// get all the screens
            } while (c.moveToNext());// move to next row
            c.close();
            close();
            return data;
        } else {
            if (c != null) c.close();
            close();
            return data;
        }
    }

    /**
     * Removes all the rows from the SCREENS TABLE
     */

    void removeAllScreens() {
        open();// open
        int count = database.delete(SCREENS_TABLE, null, null);// fire delete
        CommonUtils.printLog(count + " screen Rows Deleted");
        close();
    }

    /**
     * Inserts Crash to database
     *
     * @param crashJson  CrashJson message
     * @param stackTrace Stack Trace for the crash
     * @return id of the inserted crash
     */
    String addCrash(String crashJson, String stackTrace) {
        open();// open database
        ContentValues cv = new ContentValues();// put values
        cv.put(CRASH_JSON, crashJson);
        cv.put(CRASH_STACKTRACE, stackTrace);
        Long insertCount = database.insert(CRASH_TABLE, null, cv);// put those
        close();
        CommonUtils.printLog(insertCount + " crash inserted");
        close();
        return insertCount + "";// return id of crash
    }

    /**
     * Retrieves List of All crashes from Database
     */
    List<CrashPojo> getAllCrash() {
        // Stays null when there are no crashes.
        List<CrashPojo> data = null;
        open();// open
        String getAll = "select * from " + CRASH_TABLE;// fire query to get all crashes
        Cursor c = database.rawQuery(getAll, null);
        if (c != null && c.getCount() > 0) {
            CommonUtils.printLog("crash Count : " + c.getCount());
            data = new ArrayList<>();
            c.moveToFirst();// move cursor pointer to first
            do {// retrieve all crash and return data
                CrashPojo pojo = new CrashPojo();
                // The row id is kept so removeCrash can delete exactly the crashes that were sent.
                pojo.setCrashId(c.getInt(c.getColumnIndex(ID)) + "");
                pojo.setCrashJson(c.getString(c.getColumnIndex(CRASH_JSON)));
                pojo.setStackTrace(c.getString(c.getColumnIndex(CRASH_STACKTRACE)));
                data.add(pojo);
            } while (c.moveToNext());// move to next crash;
            c.close();
            close();
        } else {
            close();
        }
        return data;
    }

    /**
     * Removes the crashes sent to Server
     *
     * @param trackers id of crash
     */
    void removeCrash(String trackers) {
        open();// open
        // A null id deletes nothing and skips the query.
        int deletedCount = trackers == null ? 0 : database.delete(CRASH_TABLE, ID + " = ?", new String[]{trackers});// fire delete query
        close();
        CommonUtils.printLog(deletedCount + " crashes Deleted");
    }

    /**
     * API rows are stored with their session, like events and screens.
     */
    String addAPI(String apiJson, String sessionInTime) {
        open();// open database
        ContentValues cv = new ContentValues();// put values
        cv.put(API_JSON, apiJson);
        cv.put(API_SESSION, sessionInTime);
        Long insertId = database.insert(API_TABLE, null, cv);// put those
        close();
        return insertId + "";
    }

    HashMap<String, String> getAllAPI() {
        HashMap<String, String> data = null;
        open();// open
        String getAllApi = "select * from " + API_TABLE;// fire query to get all api calls
        Cursor c = database.rawQuery(getAllApi, null);
        if (c != null && c.getCount() > 0) {
            data = new HashMap<>();
            c.moveToFirst();// move cursor pointer to first
            do {// retrieve all api calls and return data
                CommonUtils.printLog("session api : " + c.getString(c.getColumnIndex(API_SESSION)));
                // One entry per session, with the calls of all its rows.
                String session = c.getString(c.getColumnIndex(API_SESSION));
                data.put(session, joinRows(data.get(session), c.getString(c.getColumnIndex(API_JSON)), "requests"));
            } while (c.moveToNext());// move to next row
            c.close();
            close();
        } else {
            if (c != null) c.close();
            close();
        }
        return data;
    }

    /**
     * A session stopped more than once has a row for each stop, all sent under the one session
     * and deleted together: the later row's entries of the named array are appended to the kept
     * row's. A row that is not JSON is taken as it is, as before.
     */
    private static String joinRows(String kept, String later, String array) {
        if (kept == null) {
            return later;
        }
        try {
            JSONObject joined = new JSONObject(kept);
            JSONArray more = new JSONObject(later).getJSONArray(array);
            for (int i = 0; i < more.length(); i++) {
                joined.getJSONArray(array).put(more.get(i));
            }
            return joined.toString();
        } catch (JSONException e) {
            return later;
        }
    }

    void removeAllAPI() {
        open();// open
        int count = database.delete(API_TABLE, null, null);// fire delete query
        CommonUtils.printLog(count + " screen Rows Deleted");
        close();
    }
}
