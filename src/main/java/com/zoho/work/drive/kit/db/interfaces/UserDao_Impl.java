/*
 * Stores and loads user records in the SQLite table `userInfo` through Room, as the implementation
 * of UserDao. The constructor builds two statement adapters, one for INSERT OR REPLACE and one for
 * UPDATE OR REPLACE, and the three write methods run them inside a transaction on the shared
 * database. The four read methods run `select *` queries, look up every column index once, then
 * rebuild each UserDto field by field. Booleans go to the table as 1, 0 or NULL, and capability,
 * link and view-preference objects go through converter classes as strings. Each bind position
 * must match the column order written in the SQL text, and every reader must match the same column
 * names.
 */
package com.zoho.work.drive.kit.db.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.work.drive.kit.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.db.converter.LinksConverters;
import com.zoho.work.drive.kit.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.db.dto.UserDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the three final fields set once in the constructor, the class keeps no state between
 * calls. Each method either opens and closes its own transaction or acquires and releases its own
 * query object before returning.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * The database that every statement runs on. It also supplies the beginTransaction,
   * setTransactionSuccessful and endTransaction calls that the write methods use.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole UserDto rows with INSERT OR REPLACE. Both insertUser and insertUsersList use it,
   * so a change to its column list affects single inserts and batch inserts alike.
   */
  private final EntityInsertionAdapter<UserDto> __insertionAdapterOfUserDto;

  /**
   * Rewrites every column of an existing row, matched on `id`. Only updateUser uses it, and its
   * bind order must stay in step with the insertion adapter for positions 1 to 59.
   */
  private final EntityDeletionOrUpdateAdapter<UserDto> __updateAdapterOfUserDto;

  /**
   * Both adapters get the same database instance, so their statements run on the connection where
   * the DAO methods open transactions. Nothing is executed here; the adapters only hold their SQL
   * and binding code until a write method calls them.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text in createQuery and the per-object
    // binding in bind. Room's adapter runs bind for each object it is asked to insert.
    this.__insertionAdapterOfUserDto = new EntityInsertionAdapter<UserDto>(__db) {
      @Override
      public String createQuery() {
        // The statement lists 59 columns and has 59 placeholders, and the n-th column name is
        // filled by bind index n. Under SQLite's OR REPLACE rule, a new row that collides with an
        // existing row on a unique or primary-key constraint deletes that old row first, so
        // inserting a user that is already stored overwrites it instead of failing. Adding a
        // column means updating this list, the placeholder count and the bind method together.
        return "INSERT OR REPLACE INTO `userInfo` (`id`,`preferredView`,`edition`,`isPersonalExist`,`zuid`,`emailId`,`displayName`,`preferredTeamId`,`roleId`,`sharedTo`,`avatarUrl`,`enterpriseZsoid`,`status`,`categoryId`,`isUnreadMyspace`,`unreadCountMyspace`,`userType`,`isNewuiEnable`,`lastLoginTimeInMillisecond`,`lastLoginTime`,`reinvite`,`notify`,`capability`,`userLinks`,`teamLinks`,`enterpriseLinks`,`currentusersLinks`,`contactsLinks`,`favoritedLinks`,`unreadLinks`,`collaboratorsLinks`,`recordsLinks`,`recentLinks`,`privateSpaceLinks`,`recordsuggestionsLinks`,`groupsLinks`,`notificationLinks`,`isSyncEnabled`,`isMobileEnabled`,`connectedDevices`,`filesViewPref`,`favoritedfilesViewPref`,`incomingfilesViewPref`,`outgoingfilesViewPref`,`trashedfilesViewPref`,`devicesLinks`,`invitedTime`,`memberType`,`expiryDateInMillis`,`hasMyfolder`,`isForceAdd`,`viewPref`,`labeledFilesLinks`,`labelsLinks`,`licenseLinks`,`workspacesLinks`,`incomingfilesLinks`,`incomingFolderLinks`,`organizationLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding follows a small set of patterns. A null reference becomes SQL NULL. Other text
      // goes through bindString and whole numbers through bindLong. A Boolean becomes 1 or 0.
      // Capability, link and view-preference objects become strings through a converter first.
      // Index n here always refers to the n-th name in the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserDto value) {
        // Position 1 is `id`. The update adapter binds the same getter again at position 60 for
        // its WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPreferredView() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPreferredView());
        }
        if (value.getEdition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEdition());
        }
        // Although its name looks like a flag, isPersonalExist is bound as text with bindString.
        // It is not turned into 1 or 0 like the Boolean columns, and the readers bring it back
        // with getString.
        if (value.getIsPersonalExist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsPersonalExist());
        }
        if (value.getZuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZuid());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getPreferredTeamId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPreferredTeamId());
        }
        // roleId is written with bindLong, so its boxed integer widens to a long. The readers take
        // it back with getInt and keep NULL as null through an isNull check.
        if (value.getRoleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoleId());
        }
        if (value.getSharedTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSharedTo());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarUrl());
        }
        if (value.getEnterpriseZsoid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnterpriseZsoid());
        }
        // status is read from the object's field directly, not through a getter. Unlike the
        // getters around it, renaming or hiding that field breaks this line and the matching
        // `_item.status` and `_result.status` assignments in every reader.
        if (value.status == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.status);
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryId());
        }
        // The nullable Boolean is turned into a nullable Integer before binding, so three states
        // survive storage: true binds 1, false binds 0, and null binds SQL NULL. The readers
        // reverse this mapping, and the same two-step pattern is repeated for every Boolean
        // column.
        final Integer _tmp;
        if (value.getUnreadMyspace() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUnreadMyspace() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // unreadCountMyspace is bound with bindLong and no null branch, so this column never
        // receives NULL from this adapter. The readers likewise take it with getLong and no isNull
        // check.
        stmt.bindLong(16, value.getUnreadCountMyspace());
        if (value.getUserType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserType());
        }
        final Integer _tmp_1;
        if (value.getNewuiEnable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getNewuiEnable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // lastLoginTimeInMillisecond is the second column bound with no null branch. The separate
        // lastLoginTime at position 20 is a text column and can be NULL.
        stmt.bindLong(19, value.getLastLoginTimeInMillisecond());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastLoginTime());
        }
        final Integer _tmp_2;
        if (value.getReinvite() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReinvite() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getNotify() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getNotify() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_3);
        }
        // The capability object is stored as the string that
        // CapabilitiesConverters.createCapabilitiesJson returns. If the converter returns null,
        // the column gets SQL NULL. The readers turn the string back with setCapabilitiesObject,
        // so both converter methods must agree on one format.
        final String _tmp_4;
        _tmp_4 = CapabilitiesConverters.createCapabilitiesJson(value.getCapability());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5;
        // LinksConverters.createLinksJsonString handles 22 columns: positions 24 to 37, 46 and 53
        // to 59. Any change to its output format must stay readable by
        // LinksConverters.setLinksObject, which every reader uses for the same columns.
        _tmp_5 = LinksConverters.createLinksJsonString(value.getUserLinks());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = LinksConverters.createLinksJsonString(value.getTeamLinks());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = LinksConverters.createLinksJsonString(value.getEnterpriseLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = LinksConverters.createLinksJsonString(value.getCurrentusersLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = LinksConverters.createLinksJsonString(value.getContactsLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = LinksConverters.createLinksJsonString(value.getFavoritedLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
        final String _tmp_11;
        // unreadLinks at position 30 is a link column and is separate from the Boolean
        // isUnreadMyspace at 15 and the count at 16.
        _tmp_11 = LinksConverters.createLinksJsonString(value.getUnreadLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = LinksConverters.createLinksJsonString(value.getCollaboratorsLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = LinksConverters.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = LinksConverters.createLinksJsonString(value.getRecentLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = LinksConverters.createLinksJsonString(value.getPrivateSpaceLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = LinksConverters.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = LinksConverters.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = LinksConverters.createLinksJsonString(value.getNotificationLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_18);
        }
        // isSyncEnabled and isMobileEnabled at positions 38 and 39 use the same 1, 0 or NULL
        // encoding as the earlier Boolean columns.
        final Integer _tmp_19;
        if (value.getIsSyncEnabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.getIsSyncEnabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.getIsMobileEnabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.getIsMobileEnabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_20);
        }
        // connectedDevices is a nullable integer column. A null count is stored as NULL, not as 0,
        // so readers can tell "not known" apart from zero.
        if (value.getConnectedDevices() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getConnectedDevices());
        }
        // View preferences at positions 41 to 45 and 52 go through
        // ViewPreferenceConverter.createViewPreferenceJson. A null return is stored as NULL, and
        // setViewPreferenceInfoObject reverses the conversion on read.
        final String _tmp_21;
        _tmp_21 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_21 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = ViewPreferenceConverter.createViewPreferenceJson(value.getFavoritedfilesViewPref());
        if (_tmp_22 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_23 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = ViewPreferenceConverter.createViewPreferenceJson(value.getOutgoingfilesViewPref());
        if (_tmp_24 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = ViewPreferenceConverter.createViewPreferenceJson(value.getTrashedfilesViewPref());
        if (_tmp_25 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_25);
        }
        final String _tmp_26;
        // devicesLinks sits between the view-preference columns and the numeric columns. Its
        // position 46 comes from the column list, not from grouping by type, so new columns must
        // not be inserted by type order.
        _tmp_26 = LinksConverters.createLinksJsonString(value.getDevicesLinks());
        if (_tmp_26 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_26);
        }
        // invitedTime, memberType and expiryDateInMillis at positions 47 to 49 are nullable
        // numbers bound with bindLong. The readers restore invitedTime and expiryDateInMillis as
        // Long and memberType as Integer.
        if (value.getInvitedTime() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getInvitedTime());
        }
        if (value.getMemberType() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getMemberType());
        }
        if (value.getExpiryDateInMillis() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getExpiryDateInMillis());
        }
        // hasMyfolder at 50 is another tri-state Boolean, stored as 1, 0 or NULL.
        final Integer _tmp_27;
        if (value.getHasMyfolder() == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = value.getHasMyfolder() ? 1 : 0;
        }
        if (_tmp_27 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_27);
        }
        final Integer _tmp_28;
        // The getter getForceAdd feeds the column named `isForceAdd`. Getter and column names
        // differ here and for getNewuiEnable and getUnreadMyspace, so only the index ties each
        // value to its column.
        if (value.getForceAdd() == null) {
          _tmp_28 = null;
        } else {
          _tmp_28 = value.getForceAdd() ? 1 : 0;
        }
        if (_tmp_28 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_28);
        }
        final String _tmp_29;
        // viewPref at 52 reuses the view-preference converter, but it is stored in its own column
        // apart from the five per-list preferences at 41 to 45.
        _tmp_29 = ViewPreferenceConverter.createViewPreferenceJson(value.getViewPref());
        if (_tmp_29 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_29);
        }
        final String _tmp_30;
        _tmp_30 = LinksConverters.createLinksJsonString(value.getLabeledFilesLinks());
        if (_tmp_30 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_30);
        }
        final String _tmp_31;
        _tmp_31 = LinksConverters.createLinksJsonString(value.getLabelsLinks());
        if (_tmp_31 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_31);
        }
        final String _tmp_32;
        _tmp_32 = LinksConverters.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_32 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_32);
        }
        final String _tmp_33;
        _tmp_33 = LinksConverters.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_33 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_33);
        }
        final String _tmp_34;
        _tmp_34 = LinksConverters.createLinksJsonString(value.getIncomingfilesLinks());
        if (_tmp_34 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_34);
        }
        final String _tmp_35;
        _tmp_35 = LinksConverters.createLinksJsonString(value.getIncomingFolderLinks());
        if (_tmp_35 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_35);
        }
        final String _tmp_36;
        // organizationLink is the last of the 59 positions. Its getter returns a single link
        // object that still goes through the shared links converter.
        _tmp_36 = LinksConverters.createLinksJsonString(value.getOrganizationLink());
        if (_tmp_36 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_36);
        }
      }
    };
    // The update adapter repeats the insertion binding for positions 1 to 59 and adds one more
    // placeholder for the WHERE clause.
    this.__updateAdapterOfUserDto = new EntityDeletionOrUpdateAdapter<UserDto>(__db) {
      @Override
      public String createQuery() {
        // The statement has 60 placeholders: 59 in SET, in the same order as the insert column
        // list, and one in `WHERE id = ?`. With SQLite's OR REPLACE rule, if the new values would
        // break a unique constraint against another row, that other row is deleted so the update
        // can go ahead. If no row has the given id, nothing is changed.
        return "UPDATE OR REPLACE `userInfo` SET `id` = ?,`preferredView` = ?,`edition` = ?,`isPersonalExist` = ?,`zuid` = ?,`emailId` = ?,`displayName` = ?,`preferredTeamId` = ?,`roleId` = ?,`sharedTo` = ?,`avatarUrl` = ?,`enterpriseZsoid` = ?,`status` = ?,`categoryId` = ?,`isUnreadMyspace` = ?,`unreadCountMyspace` = ?,`userType` = ?,`isNewuiEnable` = ?,`lastLoginTimeInMillisecond` = ?,`lastLoginTime` = ?,`reinvite` = ?,`notify` = ?,`capability` = ?,`userLinks` = ?,`teamLinks` = ?,`enterpriseLinks` = ?,`currentusersLinks` = ?,`contactsLinks` = ?,`favoritedLinks` = ?,`unreadLinks` = ?,`collaboratorsLinks` = ?,`recordsLinks` = ?,`recentLinks` = ?,`privateSpaceLinks` = ?,`recordsuggestionsLinks` = ?,`groupsLinks` = ?,`notificationLinks` = ?,`isSyncEnabled` = ?,`isMobileEnabled` = ?,`connectedDevices` = ?,`filesViewPref` = ?,`favoritedfilesViewPref` = ?,`incomingfilesViewPref` = ?,`outgoingfilesViewPref` = ?,`trashedfilesViewPref` = ?,`devicesLinks` = ?,`invitedTime` = ?,`memberType` = ?,`expiryDateInMillis` = ?,`hasMyfolder` = ?,`isForceAdd` = ?,`viewPref` = ?,`labeledFilesLinks` = ?,`labelsLinks` = ?,`licenseLinks` = ?,`workspacesLinks` = ?,`incomingfilesLinks` = ?,`incomingFolderLinks` = ?,`organizationLink` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDto value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPreferredView() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPreferredView());
        }
        if (value.getEdition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEdition());
        }
        // isPersonalExist is stored as text here too, matching the insert path and the readers'
        // getString.
        if (value.getIsPersonalExist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsPersonalExist());
        }
        if (value.getZuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZuid());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getPreferredTeamId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPreferredTeamId());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoleId());
        }
        if (value.getSharedTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSharedTo());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarUrl());
        }
        if (value.getEnterpriseZsoid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnterpriseZsoid());
        }
        // As in the insert path, status comes from the field, not a getter.
        if (value.status == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.status);
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryId());
        }
        // The nullable Boolean is encoded as before: true gives 1, false gives 0, and null gives
        // NULL.
        final Integer _tmp;
        if (value.getUnreadMyspace() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUnreadMyspace() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // unreadCountMyspace and, at 540, lastLoginTimeInMillisecond are again bound with no null
        // branch.
        stmt.bindLong(16, value.getUnreadCountMyspace());
        if (value.getUserType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserType());
        }
        final Integer _tmp_1;
        if (value.getNewuiEnable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getNewuiEnable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        stmt.bindLong(19, value.getLastLoginTimeInMillisecond());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastLoginTime());
        }
        final Integer _tmp_2;
        if (value.getReinvite() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReinvite() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getNotify() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getNotify() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_3);
        }
        final String _tmp_4;
        // The capability string must come from the same converter as on insert, so a row written
        // by either adapter reads back the same way.
        _tmp_4 = CapabilitiesConverters.createCapabilitiesJson(value.getCapability());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = LinksConverters.createLinksJsonString(value.getUserLinks());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = LinksConverters.createLinksJsonString(value.getTeamLinks());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = LinksConverters.createLinksJsonString(value.getEnterpriseLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = LinksConverters.createLinksJsonString(value.getCurrentusersLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = LinksConverters.createLinksJsonString(value.getContactsLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = LinksConverters.createLinksJsonString(value.getFavoritedLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = LinksConverters.createLinksJsonString(value.getUnreadLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = LinksConverters.createLinksJsonString(value.getCollaboratorsLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = LinksConverters.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = LinksConverters.createLinksJsonString(value.getRecentLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = LinksConverters.createLinksJsonString(value.getPrivateSpaceLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = LinksConverters.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = LinksConverters.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = LinksConverters.createLinksJsonString(value.getNotificationLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_18);
        }
        final Integer _tmp_19;
        // isSyncEnabled and isMobileEnabled keep their tri-state encoding in updates, so updating
        // a row whose flag is null leaves the column NULL, not 0.
        if (value.getIsSyncEnabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.getIsSyncEnabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.getIsMobileEnabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.getIsMobileEnabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_20);
        }
        if (value.getConnectedDevices() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getConnectedDevices());
        }
        final String _tmp_21;
        _tmp_21 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_21 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = ViewPreferenceConverter.createViewPreferenceJson(value.getFavoritedfilesViewPref());
        if (_tmp_22 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_23 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = ViewPreferenceConverter.createViewPreferenceJson(value.getOutgoingfilesViewPref());
        if (_tmp_24 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = ViewPreferenceConverter.createViewPreferenceJson(value.getTrashedfilesViewPref());
        if (_tmp_25 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = LinksConverters.createLinksJsonString(value.getDevicesLinks());
        if (_tmp_26 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_26);
        }
        if (value.getInvitedTime() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getInvitedTime());
        }
        if (value.getMemberType() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getMemberType());
        }
        if (value.getExpiryDateInMillis() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getExpiryDateInMillis());
        }
        final Integer _tmp_27;
        if (value.getHasMyfolder() == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = value.getHasMyfolder() ? 1 : 0;
        }
        if (_tmp_27 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_27);
        }
        final Integer _tmp_28;
        // getForceAdd again feeds `isForceAdd`, at position 51.
        if (value.getForceAdd() == null) {
          _tmp_28 = null;
        } else {
          _tmp_28 = value.getForceAdd() ? 1 : 0;
        }
        if (_tmp_28 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = ViewPreferenceConverter.createViewPreferenceJson(value.getViewPref());
        if (_tmp_29 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_29);
        }
        final String _tmp_30;
        _tmp_30 = LinksConverters.createLinksJsonString(value.getLabeledFilesLinks());
        if (_tmp_30 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_30);
        }
        final String _tmp_31;
        _tmp_31 = LinksConverters.createLinksJsonString(value.getLabelsLinks());
        if (_tmp_31 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_31);
        }
        final String _tmp_32;
        _tmp_32 = LinksConverters.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_32 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_32);
        }
        final String _tmp_33;
        _tmp_33 = LinksConverters.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_33 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_33);
        }
        final String _tmp_34;
        _tmp_34 = LinksConverters.createLinksJsonString(value.getIncomingfilesLinks());
        if (_tmp_34 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_34);
        }
        final String _tmp_35;
        _tmp_35 = LinksConverters.createLinksJsonString(value.getIncomingFolderLinks());
        if (_tmp_35 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_35);
        }
        final String _tmp_36;
        // Position 59 ends the SET list. The next bind fills the WHERE placeholder.
        _tmp_36 = LinksConverters.createLinksJsonString(value.getOrganizationLink());
        if (_tmp_36 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_36);
        }
        // The WHERE value is the same getId used for `id` at position 1, so the statement can only
        // touch the row that already has this id, and SET rewrites that id with the same value. If
        // getId is null, `id = NULL` is never true in SQL, so zero rows change.
        if (value.getId() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getId());
        }
      }
    };
  }

  /**
   * Inserts or replaces one user inside its own transaction, so the write is committed as a unit.
   */
  @Override
  public void insertUser(final UserDto userDto) {
    // Room check that fails fast if this blocking call is made in a suspending-transaction context
    // where it does not belong. It runs before the transaction opens, so a failed check leaves
    // nothing half-started.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened outside the try block so that endTransaction in finally only runs
    // after beginTransaction has returned.
    __db.beginTransaction();
    try {
      // The adapter binds the object and executes its INSERT OR REPLACE. If it throws,
      // setTransactionSuccessful is skipped and the finally block rolls the work back.
      __insertionAdapterOfUserDto.insert(userDto);
      // Without this mark, endTransaction rolls back, and the insert would be discarded even
      // though no exception was raised.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal path and the exception path. It commits only if the transaction
      // was marked successful; otherwise it rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element of the list in one transaction. If the third of three users fails, the
   * first two are rolled back as well, so the table never holds part of a batch. An empty list
   * commits an empty transaction and changes nothing.
   */
  @Override
  public void insertUsersList(final List<UserDto> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Room's adapter reuses one compiled statement for the whole list, binding and executing it
      // once per element in list order. A later element with the same conflicting key replaces an
      // earlier one from the same batch.
      __insertionAdapterOfUserDto.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose `id` matches the object, inside a transaction of its own.
   */
  @Override
  public void updateUser(final UserDto user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is dropped here. Callers cannot
      // tell an update of a missing id, which changes zero rows, apart from a successful one.
      __updateAdapterOfUserDto.handle(user);
      // Marks the work for commit only after handle has returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every row of `userInfo` as a new list of UserDto objects. An empty table gives an empty
   * list, never null.
   */
  @Override
  public List<UserDto> getUsers() {
    // There is no ORDER BY, so the list order is whatever SQLite returns. Callers must not rely on
    // it.
    final String _sql = "select * from userInfo";
    // Room keeps a pool of query objects. acquire takes one sized for 0 arguments, and release in
    // the finally block returns it, so every acquire must be matched by a release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database, with false so the cursor is not copied and null for no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, by name, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreferredView = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredView");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfIsPersonalExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalExist");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPreferredTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredTeamId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfSharedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedTo");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfEnterpriseZsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseZsoid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfIsNewuiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewuiEnable");
      final int _cursorIndexOfLastLoginTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTimeInMillisecond");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfReinvite = CursorUtil.getColumnIndexOrThrow(_cursor, "reinvite");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfUserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "userLinks");
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfEnterpriseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseLinks");
      final int _cursorIndexOfCurrentusersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentusersLinks");
      final int _cursorIndexOfContactsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsLinks");
      final int _cursorIndexOfFavoritedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedLinks");
      final int _cursorIndexOfUnreadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadLinks");
      final int _cursorIndexOfCollaboratorsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecentLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recentLinks");
      final int _cursorIndexOfPrivateSpaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "privateSpaceLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfNotificationLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLinks");
      final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncEnabled");
      final int _cursorIndexOfIsMobileEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileEnabled");
      final int _cursorIndexOfConnectedDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDevices");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfFavoritedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedfilesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfDevicesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesLinks");
      final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfExpiryDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateInMillis");
      final int _cursorIndexOfHasMyfolder = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMyfolder");
      final int _cursorIndexOfIsForceAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAdd");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final int _cursorIndexOfLabeledFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labeledFilesLinks");
      final int _cursorIndexOfLabelsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labelsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOrganizationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationLink");
      // The list is created with room for exactly the number of rows the cursor reports.
      final List<UserDto> _result = new ArrayList<UserDto>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does not run
      // for an empty result.
      while (_cursor.moveToNext()) {
        final UserDto _item;
        // A fresh UserDto is built for each row, and every column is copied into it through a
        // setter or, for status, a field.
        _item = new UserDto();
        // Text columns are copied with getString and no isNull check, unlike the numeric and
        // Boolean columns below.
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setPreferredView(_cursor.getString(_cursorIndexOfPreferredView));
        _item.setEdition(_cursor.getString(_cursorIndexOfEdition));
        _item.setIsPersonalExist(_cursor.getString(_cursorIndexOfIsPersonalExist));
        _item.setZuid(_cursor.getString(_cursorIndexOfZuid));
        _item.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setPreferredTeamId(_cursor.getString(_cursorIndexOfPreferredTeamId));
        // The isNull check keeps a NULL roleId as null. Calling getInt alone would give a plain
        // int and lose the difference between NULL and a number.
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _item.setRoleId(null);
        } else {
          _item.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
        }
        _item.setSharedTo(_cursor.getString(_cursorIndexOfSharedTo));
        _item.setAvatarUrl(_cursor.getString(_cursorIndexOfAvatarUrl));
        _item.setEnterpriseZsoid(_cursor.getString(_cursorIndexOfEnterpriseZsoid));
        // status is assigned to the field directly, matching the way both adapters read it.
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        // The Boolean is decoded in two steps. A NULL column gives null. Any other value gives
        // true unless it is 0, so a stored 1 reads as true, 0 as false, and an unexpected 5 also
        // as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setUnreadMyspace(_tmp_1);
        // unreadCountMyspace is read with getLong and no isNull check, matching the bind side,
        // which never writes NULL here.
        _item.setUnreadCountMyspace(_cursor.getLong(_cursorIndexOfUnreadCountMyspace));
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _item.setUserType(null);
        } else {
          _item.setUserType(_cursor.getInt(_cursorIndexOfUserType));
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.setNewuiEnable(_tmp_3);
        // lastLoginTimeInMillisecond is likewise read without a null check. lastLoginTime on the
        // next line is plain text.
        _item.setLastLoginTimeInMillisecond(_cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond));
        _item.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.setReinvite(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNotify);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.setNotify(_tmp_7);
        final String _tmp_8;
        // The raw capability string is handed to CapabilitiesConverters.setCapabilitiesObject.
        // Whatever that method does with a NULL column or a malformed string decides what this
        // field holds.
        _tmp_8 = _cursor.getString(_cursorIndexOfCapability);
        _item.setCapability(CapabilitiesConverters.setCapabilitiesObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserLinks);
        // The 22 link columns are each read as a string and turned into an object by
        // LinksConverters.setLinksObject, in the same column order as the adapters.
        _item.setUserLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTeamLinks);
        _item.setTeamLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        _item.setEnterpriseLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        _item.setCurrentusersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfContactsLinks);
        _item.setContactsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        _item.setFavoritedLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfUnreadLinks);
        _item.setUnreadLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        _item.setCollaboratorsLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _item.setRecordsLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfRecentLinks);
        _item.setRecentLinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        _item.setPrivateSpaceLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _item.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _item.setGroupsLinks(LinksConverters.setLinksObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfNotificationLinks);
        _item.setNotificationLinks(LinksConverters.setLinksObject(_tmp_22));
        final Integer _tmp_23;
        // isSyncEnabled and isMobileEnabled are decoded like the other flags, so NULL stays null
        // and nonzero means true.
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        final Boolean _tmp_24;
        if (_tmp_23 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_23 != 0;
        }
        _item.setIsSyncEnabled(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        final Boolean _tmp_26;
        if (_tmp_25 == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _tmp_25 != 0;
        }
        _item.setIsMobileEnabled(_tmp_26);
        // connectedDevices keeps NULL as null, matching the nullable bind on the write side.
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _item.setConnectedDevices(null);
        } else {
          _item.setConnectedDevices(_cursor.getInt(_cursorIndexOfConnectedDevices));
        }
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // The six view-preference columns go back through
        // ViewPreferenceConverter.setViewPreferenceInfoObject, which must accept every string that
        // createViewPreferenceJson produced.
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        _item.setFavoritedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _item.setOutgoingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _item.setTrashedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
        final String _tmp_32;
        _tmp_32 = _cursor.getString(_cursorIndexOfDevicesLinks);
        _item.setDevicesLinks(LinksConverters.setLinksObject(_tmp_32));
        // invitedTime is read as a Long, not an Integer, because it was written with bindLong from
        // a value that can exceed the int range.
        final Long _tmp_33;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        _item.setInvitedTime(_tmp_33);
        final Integer _tmp_34;
        // memberType comes back as an Integer and expiryDateInMillis as a Long, with NULL
        // preserved for both.
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _item.setMemberType(_tmp_34);
        final Long _tmp_35;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        _item.setExpiryDateInMillis(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _item.setHasMyfolder(_tmp_37);
        final Integer _tmp_38;
        // The `isForceAdd` column is read here and handed to setForceAdd, mirroring the
        // getForceAdd bind.
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _item.setForceAdd(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfViewPref);
        _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_40));
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        _item.setLabeledFilesLinks(LinksConverters.setLinksObject(_tmp_41));
        final String _tmp_42;
        _tmp_42 = _cursor.getString(_cursorIndexOfLabelsLinks);
        _item.setLabelsLinks(LinksConverters.setLinksObject(_tmp_42));
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _item.setLicenseLinks(LinksConverters.setLinksObject(_tmp_43));
        final String _tmp_44;
        _tmp_44 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _item.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_44));
        final String _tmp_45;
        _tmp_45 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _item.setIncomingfilesLinks(LinksConverters.setLinksObject(_tmp_45));
        final String _tmp_46;
        _tmp_46 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _item.setIncomingFolderLinks(LinksConverters.setLinksObject(_tmp_46));
        final String _tmp_47;
        _tmp_47 = _cursor.getString(_cursorIndexOfOrganizationLink);
        _item.setOrganizationLink(LinksConverters.setLinksObject(_tmp_47));
        // The finished object is added in cursor order, so the list order matches the unordered
        // query result.
        _result.add(_item);
      }
      // Returning inside the try still runs the finally block, so the cursor and query object are
      // released before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Because this sits in
      // finally, both steps also happen when a converter or a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one user by the `zuid` column and returns null when no row matches.
   */
  @Override
  public UserDto getCurrentUser(final String zuid) {
    // The single placeholder is bound below. The query has no LIMIT or ORDER BY, so a zuid shared
    // by several rows still returns every matching row to the cursor.
    final String _sql = "select * from userInfo where zuid=?";
    // The pooled query object is acquired with room for one argument, for the zuid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zuid is bound as SQL NULL. Because `zuid = NULL` is never true in SQL, that call
    // always returns null, even if rows have a NULL zuid.
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    // Same query call as the list readers: no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indices are resolved by the same names as in getUsers. A change to one reader's
      // name list must be made in all four readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreferredView = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredView");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfIsPersonalExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalExist");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPreferredTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredTeamId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfSharedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedTo");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfEnterpriseZsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseZsoid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfIsNewuiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewuiEnable");
      final int _cursorIndexOfLastLoginTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTimeInMillisecond");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfReinvite = CursorUtil.getColumnIndexOrThrow(_cursor, "reinvite");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfUserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "userLinks");
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfEnterpriseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseLinks");
      final int _cursorIndexOfCurrentusersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentusersLinks");
      final int _cursorIndexOfContactsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsLinks");
      final int _cursorIndexOfFavoritedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedLinks");
      final int _cursorIndexOfUnreadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadLinks");
      final int _cursorIndexOfCollaboratorsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecentLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recentLinks");
      final int _cursorIndexOfPrivateSpaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "privateSpaceLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfNotificationLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLinks");
      final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncEnabled");
      final int _cursorIndexOfIsMobileEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileEnabled");
      final int _cursorIndexOfConnectedDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDevices");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfFavoritedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedfilesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfDevicesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesLinks");
      final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfExpiryDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateInMillis");
      final int _cursorIndexOfHasMyfolder = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMyfolder");
      final int _cursorIndexOfIsForceAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAdd");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final int _cursorIndexOfLabeledFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labeledFilesLinks");
      final int _cursorIndexOfLabelsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labelsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOrganizationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationLink");
      final UserDto _result;
      // Only the first row is used. If several rows share a zuid, the rest are ignored, and which
      // one comes first is not defined without ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new UserDto();
        // Each field is mapped the same way as in getUsers, including the tri-state flags and the
        // converter calls.
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setPreferredView(_cursor.getString(_cursorIndexOfPreferredView));
        _result.setEdition(_cursor.getString(_cursorIndexOfEdition));
        _result.setIsPersonalExist(_cursor.getString(_cursorIndexOfIsPersonalExist));
        _result.setZuid(_cursor.getString(_cursorIndexOfZuid));
        _result.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setPreferredTeamId(_cursor.getString(_cursorIndexOfPreferredTeamId));
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _result.setRoleId(null);
        } else {
          _result.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
        }
        _result.setSharedTo(_cursor.getString(_cursorIndexOfSharedTo));
        _result.setAvatarUrl(_cursor.getString(_cursorIndexOfAvatarUrl));
        _result.setEnterpriseZsoid(_cursor.getString(_cursorIndexOfEnterpriseZsoid));
        // status is filled through the field here too.
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _result.setUnreadMyspace(_tmp_1);
        _result.setUnreadCountMyspace(_cursor.getLong(_cursorIndexOfUnreadCountMyspace));
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _result.setUserType(null);
        } else {
          _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.setNewuiEnable(_tmp_3);
        _result.setLastLoginTimeInMillisecond(_cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond));
        _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.setReinvite(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNotify);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _result.setNotify(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCapability);
        // A single-row read still runs every converter, so a converter that throws on one bad
        // stored string makes this lookup throw. The finally block still releases the cursor.
        _result.setCapability(CapabilitiesConverters.setCapabilitiesObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserLinks);
        _result.setUserLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTeamLinks);
        _result.setTeamLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        _result.setEnterpriseLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        _result.setCurrentusersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfContactsLinks);
        _result.setContactsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        _result.setFavoritedLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfUnreadLinks);
        _result.setUnreadLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        _result.setCollaboratorsLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfRecentLinks);
        _result.setRecentLinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        _result.setPrivateSpaceLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfNotificationLinks);
        _result.setNotificationLinks(LinksConverters.setLinksObject(_tmp_22));
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        final Boolean _tmp_24;
        if (_tmp_23 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_23 != 0;
        }
        _result.setIsSyncEnabled(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        final Boolean _tmp_26;
        if (_tmp_25 == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _tmp_25 != 0;
        }
        _result.setIsMobileEnabled(_tmp_26);
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _result.setConnectedDevices(null);
        } else {
          _result.setConnectedDevices(_cursor.getInt(_cursorIndexOfConnectedDevices));
        }
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // The view-preference and link conversions below follow the same order and converters as
        // the list readers.
        _result.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        _result.setFavoritedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _result.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _result.setOutgoingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _result.setTrashedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
        final String _tmp_32;
        _tmp_32 = _cursor.getString(_cursorIndexOfDevicesLinks);
        _result.setDevicesLinks(LinksConverters.setLinksObject(_tmp_32));
        final Long _tmp_33;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        _result.setInvitedTime(_tmp_33);
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _result.setMemberType(_tmp_34);
        final Long _tmp_35;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        _result.setExpiryDateInMillis(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.setHasMyfolder(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.setForceAdd(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfViewPref);
        _result.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_40));
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        _result.setLabeledFilesLinks(LinksConverters.setLinksObject(_tmp_41));
        final String _tmp_42;
        _tmp_42 = _cursor.getString(_cursorIndexOfLabelsLinks);
        _result.setLabelsLinks(LinksConverters.setLinksObject(_tmp_42));
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmp_43));
        final String _tmp_44;
        _tmp_44 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_44));
        final String _tmp_45;
        _tmp_45 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _result.setIncomingfilesLinks(LinksConverters.setLinksObject(_tmp_45));
        final String _tmp_46;
        _tmp_46 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _result.setIncomingFolderLinks(LinksConverters.setLinksObject(_tmp_46));
        final String _tmp_47;
        _tmp_47 = _cursor.getString(_cursorIndexOfOrganizationLink);
        _result.setOrganizationLink(LinksConverters.setLinksObject(_tmp_47));
      } else {
        // An empty cursor gives null, not an empty UserDto, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens on every exit path, in the same order as in the list readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one user by `id`, the same column the update adapter uses in its WHERE clause, and
   * returns null when no row matches.
   */
  @Override
  public UserDto getLoggedInUser(final String id) {
    // The query matches on `id`. The update adapter also matches on `id`, so an object fetched
    // here can be passed to updateUser to rewrite the same row.
    final String _sql = "select * from userInfo where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which makes `id = NULL` false for every row, so the result is
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor lives only inside this method. It is closed in finally and no reference to it
    // escapes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreferredView = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredView");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfIsPersonalExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalExist");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPreferredTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredTeamId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfSharedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedTo");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfEnterpriseZsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseZsoid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfIsNewuiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewuiEnable");
      final int _cursorIndexOfLastLoginTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTimeInMillisecond");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfReinvite = CursorUtil.getColumnIndexOrThrow(_cursor, "reinvite");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfUserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "userLinks");
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfEnterpriseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseLinks");
      final int _cursorIndexOfCurrentusersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentusersLinks");
      final int _cursorIndexOfContactsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsLinks");
      final int _cursorIndexOfFavoritedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedLinks");
      final int _cursorIndexOfUnreadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadLinks");
      final int _cursorIndexOfCollaboratorsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecentLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recentLinks");
      final int _cursorIndexOfPrivateSpaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "privateSpaceLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfNotificationLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLinks");
      final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncEnabled");
      final int _cursorIndexOfIsMobileEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileEnabled");
      final int _cursorIndexOfConnectedDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDevices");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfFavoritedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedfilesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfDevicesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesLinks");
      final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfExpiryDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateInMillis");
      final int _cursorIndexOfHasMyfolder = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMyfolder");
      final int _cursorIndexOfIsForceAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAdd");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final int _cursorIndexOfLabeledFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labeledFilesLinks");
      final int _cursorIndexOfLabelsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labelsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOrganizationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationLink");
      final UserDto _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      // Otherwise the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new UserDto();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setPreferredView(_cursor.getString(_cursorIndexOfPreferredView));
        _result.setEdition(_cursor.getString(_cursorIndexOfEdition));
        _result.setIsPersonalExist(_cursor.getString(_cursorIndexOfIsPersonalExist));
        _result.setZuid(_cursor.getString(_cursorIndexOfZuid));
        _result.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setPreferredTeamId(_cursor.getString(_cursorIndexOfPreferredTeamId));
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _result.setRoleId(null);
        } else {
          _result.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
        }
        _result.setSharedTo(_cursor.getString(_cursorIndexOfSharedTo));
        _result.setAvatarUrl(_cursor.getString(_cursorIndexOfAvatarUrl));
        _result.setEnterpriseZsoid(_cursor.getString(_cursorIndexOfEnterpriseZsoid));
        // status is set through the field, as in the other readers.
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _result.setUnreadMyspace(_tmp_1);
        _result.setUnreadCountMyspace(_cursor.getLong(_cursorIndexOfUnreadCountMyspace));
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _result.setUserType(null);
        } else {
          _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.setNewuiEnable(_tmp_3);
        _result.setLastLoginTimeInMillisecond(_cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond));
        _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.setReinvite(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNotify);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _result.setNotify(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCapability);
        // The capability column is restored the same way as in getCurrentUser.
        _result.setCapability(CapabilitiesConverters.setCapabilitiesObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserLinks);
        _result.setUserLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTeamLinks);
        _result.setTeamLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        _result.setEnterpriseLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        _result.setCurrentusersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfContactsLinks);
        _result.setContactsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        _result.setFavoritedLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfUnreadLinks);
        _result.setUnreadLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        _result.setCollaboratorsLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _result.setRecordsLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfRecentLinks);
        _result.setRecentLinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        _result.setPrivateSpaceLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _result.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _result.setGroupsLinks(LinksConverters.setLinksObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfNotificationLinks);
        _result.setNotificationLinks(LinksConverters.setLinksObject(_tmp_22));
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        final Boolean _tmp_24;
        if (_tmp_23 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_23 != 0;
        }
        // The flags and nullable numbers below use the same NULL-preserving decoding as getUsers.
        _result.setIsSyncEnabled(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        final Boolean _tmp_26;
        if (_tmp_25 == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _tmp_25 != 0;
        }
        _result.setIsMobileEnabled(_tmp_26);
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _result.setConnectedDevices(null);
        } else {
          _result.setConnectedDevices(_cursor.getInt(_cursorIndexOfConnectedDevices));
        }
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfFilesViewPref);
        _result.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        _result.setFavoritedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _result.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _result.setOutgoingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _result.setTrashedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
        final String _tmp_32;
        _tmp_32 = _cursor.getString(_cursorIndexOfDevicesLinks);
        _result.setDevicesLinks(LinksConverters.setLinksObject(_tmp_32));
        final Long _tmp_33;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        _result.setInvitedTime(_tmp_33);
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _result.setMemberType(_tmp_34);
        final Long _tmp_35;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        _result.setExpiryDateInMillis(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.setHasMyfolder(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.setForceAdd(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfViewPref);
        _result.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_40));
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        _result.setLabeledFilesLinks(LinksConverters.setLinksObject(_tmp_41));
        final String _tmp_42;
        _tmp_42 = _cursor.getString(_cursorIndexOfLabelsLinks);
        _result.setLabelsLinks(LinksConverters.setLinksObject(_tmp_42));
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _result.setLicenseLinks(LinksConverters.setLinksObject(_tmp_43));
        final String _tmp_44;
        _tmp_44 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _result.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_44));
        final String _tmp_45;
        _tmp_45 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _result.setIncomingfilesLinks(LinksConverters.setLinksObject(_tmp_45));
        final String _tmp_46;
        _tmp_46 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _result.setIncomingFolderLinks(LinksConverters.setLinksObject(_tmp_46));
        final String _tmp_47;
        _tmp_47 = _cursor.getString(_cursorIndexOfOrganizationLink);
        _result.setOrganizationLink(LinksConverters.setLinksObject(_tmp_47));
      } else {
        // No row with this id gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, whether the method
      // returned normally or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL with the same mapping as getUsers and returns every stored user in undefined
   * order. An empty table gives an empty list.
   */
  @Override
  public List<UserDto> getAllAvailableUser() {
    // The query text is identical to the one in getUsers, so the two methods return the same rows
    // at any moment.
    final String _sql = "select * from userInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreferredView = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredView");
      final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
      final int _cursorIndexOfIsPersonalExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonalExist");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfPreferredTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredTeamId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfSharedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedTo");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfEnterpriseZsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseZsoid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsUnreadMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadMyspace");
      final int _cursorIndexOfUnreadCountMyspace = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCountMyspace");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfIsNewuiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewuiEnable");
      final int _cursorIndexOfLastLoginTimeInMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTimeInMillisecond");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfReinvite = CursorUtil.getColumnIndexOrThrow(_cursor, "reinvite");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfUserLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "userLinks");
      final int _cursorIndexOfTeamLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLinks");
      final int _cursorIndexOfEnterpriseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseLinks");
      final int _cursorIndexOfCurrentusersLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "currentusersLinks");
      final int _cursorIndexOfContactsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsLinks");
      final int _cursorIndexOfFavoritedLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedLinks");
      final int _cursorIndexOfUnreadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadLinks");
      final int _cursorIndexOfCollaboratorsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "collaboratorsLinks");
      final int _cursorIndexOfRecordsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsLinks");
      final int _cursorIndexOfRecentLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recentLinks");
      final int _cursorIndexOfPrivateSpaceLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "privateSpaceLinks");
      final int _cursorIndexOfRecordsuggestionsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "recordsuggestionsLinks");
      final int _cursorIndexOfGroupsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsLinks");
      final int _cursorIndexOfNotificationLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLinks");
      final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncEnabled");
      final int _cursorIndexOfIsMobileEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileEnabled");
      final int _cursorIndexOfConnectedDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedDevices");
      final int _cursorIndexOfFilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "filesViewPref");
      final int _cursorIndexOfFavoritedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritedfilesViewPref");
      final int _cursorIndexOfIncomingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesViewPref");
      final int _cursorIndexOfOutgoingfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingfilesViewPref");
      final int _cursorIndexOfTrashedfilesViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "trashedfilesViewPref");
      final int _cursorIndexOfDevicesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesLinks");
      final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfExpiryDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDateInMillis");
      final int _cursorIndexOfHasMyfolder = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMyfolder");
      final int _cursorIndexOfIsForceAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceAdd");
      final int _cursorIndexOfViewPref = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPref");
      final int _cursorIndexOfLabeledFilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labeledFilesLinks");
      final int _cursorIndexOfLabelsLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "labelsLinks");
      final int _cursorIndexOfLicenseLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLinks");
      final int _cursorIndexOfWorkspacesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "workspacesLinks");
      final int _cursorIndexOfIncomingfilesLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingfilesLinks");
      final int _cursorIndexOfIncomingFolderLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingFolderLinks");
      final int _cursorIndexOfOrganizationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationLink");
      // The list starts with the cursor's row count as its capacity, so an empty table produces an
      // empty list.
      final List<UserDto> _result = new ArrayList<UserDto>(_cursor.getCount());
      // Rows are visited once each, from before the first row to the end.
      while (_cursor.moveToNext()) {
        final UserDto _item;
        _item = new UserDto();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setPreferredView(_cursor.getString(_cursorIndexOfPreferredView));
        _item.setEdition(_cursor.getString(_cursorIndexOfEdition));
        _item.setIsPersonalExist(_cursor.getString(_cursorIndexOfIsPersonalExist));
        _item.setZuid(_cursor.getString(_cursorIndexOfZuid));
        _item.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setPreferredTeamId(_cursor.getString(_cursorIndexOfPreferredTeamId));
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _item.setRoleId(null);
        } else {
          _item.setRoleId(_cursor.getInt(_cursorIndexOfRoleId));
        }
        _item.setSharedTo(_cursor.getString(_cursorIndexOfSharedTo));
        _item.setAvatarUrl(_cursor.getString(_cursorIndexOfAvatarUrl));
        _item.setEnterpriseZsoid(_cursor.getString(_cursorIndexOfEnterpriseZsoid));
        // status is filled through the field directly, as in every reader.
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.setUnreadMyspace(_tmp_1);
        _item.setUnreadCountMyspace(_cursor.getLong(_cursorIndexOfUnreadCountMyspace));
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _item.setUserType(null);
        } else {
          _item.setUserType(_cursor.getInt(_cursorIndexOfUserType));
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.setNewuiEnable(_tmp_3);
        _item.setLastLoginTimeInMillisecond(_cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond));
        _item.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.setReinvite(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNotify);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.setNotify(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCapability);
        // Capabilities and links are restored through the same converters and in the same column
        // order as in the other readers.
        _item.setCapability(CapabilitiesConverters.setCapabilitiesObject(_tmp_8));
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfUserLinks);
        _item.setUserLinks(LinksConverters.setLinksObject(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTeamLinks);
        _item.setTeamLinks(LinksConverters.setLinksObject(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        _item.setEnterpriseLinks(LinksConverters.setLinksObject(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        _item.setCurrentusersLinks(LinksConverters.setLinksObject(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfContactsLinks);
        _item.setContactsLinks(LinksConverters.setLinksObject(_tmp_13));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        _item.setFavoritedLinks(LinksConverters.setLinksObject(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfUnreadLinks);
        _item.setUnreadLinks(LinksConverters.setLinksObject(_tmp_15));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        _item.setCollaboratorsLinks(LinksConverters.setLinksObject(_tmp_16));
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfRecordsLinks);
        _item.setRecordsLinks(LinksConverters.setLinksObject(_tmp_17));
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfRecentLinks);
        _item.setRecentLinks(LinksConverters.setLinksObject(_tmp_18));
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        _item.setPrivateSpaceLinks(LinksConverters.setLinksObject(_tmp_19));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        _item.setRecordsuggestionsLinks(LinksConverters.setLinksObject(_tmp_20));
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfGroupsLinks);
        _item.setGroupsLinks(LinksConverters.setLinksObject(_tmp_21));
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfNotificationLinks);
        _item.setNotificationLinks(LinksConverters.setLinksObject(_tmp_22));
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        final Boolean _tmp_24;
        if (_tmp_23 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_23 != 0;
        }
        _item.setIsSyncEnabled(_tmp_24);
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        final Boolean _tmp_26;
        if (_tmp_25 == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _tmp_25 != 0;
        }
        _item.setIsMobileEnabled(_tmp_26);
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _item.setConnectedDevices(null);
        } else {
          _item.setConnectedDevices(_cursor.getInt(_cursorIndexOfConnectedDevices));
        }
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfFilesViewPref);
        // View preferences come back through setViewPreferenceInfoObject, as in getUsers.
        _item.setFilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_27));
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        _item.setFavoritedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_28));
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        _item.setIncomingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29));
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        _item.setOutgoingfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_30));
        final String _tmp_31;
        _tmp_31 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        _item.setTrashedfilesViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_31));
        final String _tmp_32;
        _tmp_32 = _cursor.getString(_cursorIndexOfDevicesLinks);
        _item.setDevicesLinks(LinksConverters.setLinksObject(_tmp_32));
        final Long _tmp_33;
        // invitedTime, memberType and expiryDateInMillis keep NULL as null, matching their
        // nullable binds.
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        _item.setInvitedTime(_tmp_33);
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfMemberType);
        }
        _item.setMemberType(_tmp_34);
        final Long _tmp_35;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        _item.setExpiryDateInMillis(_tmp_35);
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _item.setHasMyfolder(_tmp_37);
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _item.setForceAdd(_tmp_39);
        final String _tmp_40;
        _tmp_40 = _cursor.getString(_cursorIndexOfViewPref);
        _item.setViewPref(ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_40));
        final String _tmp_41;
        _tmp_41 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        _item.setLabeledFilesLinks(LinksConverters.setLinksObject(_tmp_41));
        final String _tmp_42;
        _tmp_42 = _cursor.getString(_cursorIndexOfLabelsLinks);
        _item.setLabelsLinks(LinksConverters.setLinksObject(_tmp_42));
        final String _tmp_43;
        _tmp_43 = _cursor.getString(_cursorIndexOfLicenseLinks);
        _item.setLicenseLinks(LinksConverters.setLinksObject(_tmp_43));
        final String _tmp_44;
        _tmp_44 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        _item.setWorkspacesLinks(LinksConverters.setLinksObject(_tmp_44));
        final String _tmp_45;
        _tmp_45 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        _item.setIncomingfilesLinks(LinksConverters.setLinksObject(_tmp_45));
        final String _tmp_46;
        _tmp_46 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        _item.setIncomingFolderLinks(LinksConverters.setLinksObject(_tmp_46));
        final String _tmp_47;
        _tmp_47 = _cursor.getString(_cursorIndexOfOrganizationLink);
        _item.setOrganizationLink(LinksConverters.setLinksObject(_tmp_47));
        // Each row becomes its own object, so changing one element of the returned list does not
        // touch the others or the table.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
