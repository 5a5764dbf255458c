/*
 * Stores and loads user records in the SQLite table userInfo through Room, mapping each UserDto to
 * and from a 59-column row. Writes go through one insertion adapter built in the constructor. Its
 * bind step fills the 59 placeholders of an INSERT OR REPLACE statement in column order, and
 * insertUser and insertUsersList wrap that adapter in a transaction. Four query methods each take
 * a pooled RoomSQLiteQuery, run it on the shared RoomDatabase and look up every column index by
 * name. They then rebuild UserDto objects field by field, turning 0/1 integers back into Booleans
 * and passing stored strings through CapabilitiesConverters, LinksConverters and
 * ViewPreferenceConverter. Three orders must stay aligned: the column list in the INSERT text, the
 * bind slot numbers and the UserDto constructor arguments.
 */
package com.zoho.work.drive.kit.core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.core.data.db.converter.CapabilitiesConverters;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.converter.ViewPreferenceConverter;
import com.zoho.work.drive.kit.core.data.db.dto.UserDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UserDao over one RoomDatabase. Both write methods share a single insertion adapter.
 * Each read method opens its own cursor and releases its query object in a finally block, so no
 * cursor or pooled statement outlives the call that opened it. Apart from the two final fields
 * below, instances keep no state between calls. The suppressed unchecked and deprecation warnings
 * apply to every method in the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Shared database handle. The read methods pass it to DBUtil.query, and the write methods use it
  // for beginTransaction, setTransactionSuccessful and endTransaction. Every instance method calls
  // its assertNotSuspendingTransaction guard before touching data.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods. It holds the compiled INSERT
  // statement and calls bind once for each entity it writes. The column list in createQuery and
  // the slot numbers in bind therefore form one contract that must always change together.
  private final EntityInsertionAdapter<UserDto> __insertionAdapterOfUserDto;

  // Nothing runs against the database here. The adapter is created against the same database
  // object that is kept in __db, so inserts and queries reach one database. The adapter's SQL is
  // compiled only when the first insert asks the adapter for a statement.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Supplies the two pieces Room needs for inserts: the SQL text, and a bind step that copies
    // one UserDto into the statement's placeholders before each execution.
    this.__insertionAdapterOfUserDto = new EntityInsertionAdapter<UserDto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row conflicts on a primary-key or unique constraint,
        // SQLite deletes the old row and inserts the new one. Saving a user who is already stored
        // therefore overwrites every column, and a null value turns its column back to NULL. The
        // list names 59 columns and the VALUES clause has 59 placeholders. bind fills placeholder
        // n with the nth column: for example, placeholder 23 is capability and placeholder 59 is
        // organizationLink.
        return "INSERT OR REPLACE INTO `userInfo` (`status`,`id`,`preferredView`,`edition`,`isPersonalExist`,`zuid`,`emailId`,`displayName`,`preferredTeamId`,`roleId`,`sharedTo`,`avatarUrl`,`enterpriseZsoid`,`categoryId`,`isUnreadMyspace`,`unreadCountMyspace`,`userType`,`isNewuiEnable`,`lastLoginTimeInMillisecond`,`lastLoginTime`,`reinvite`,`notify`,`capability`,`userLinks`,`teamLinks`,`enterpriseLinks`,`currentusersLinks`,`contactsLinks`,`favoritedLinks`,`unreadLinks`,`collaboratorsLinks`,`recordsLinks`,`recentLinks`,`privateSpaceLinks`,`recordsuggestionsLinks`,`groupsLinks`,`notificationLinks`,`isSyncEnabled`,`isMobileEnabled`,`connectedDevices`,`filesViewPref`,`favoritedfilesViewPref`,`incomingfilesViewPref`,`outgoingfilesViewPref`,`trashedfilesViewPref`,`devicesLinks`,`invitedTime`,`memberType`,`expiryDateInMillis`,`hasMyfolder`,`isForceAdd`,`viewPref`,`labeledFilesLinks`,`labelsLinks`,`licenseLinks`,`workspacesLinks`,`incomingfilesLinks`,`incomingFolderLinks`,`organizationLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDto value) {
        // Slots 1 to 9 are text columns copied straight from the getters. Each getter is called
        // twice, once for the null test and once for the value, so the pair relies on the getter
        // returning the same value both times.
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        // The id column goes into slot 2. getLoggedInUser later matches rows on this column and
        // getCurrentUser excludes rows by it, so the value stored here decides what those two
        // lookups return.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getPreferredView() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreferredView());
        }
        if (value.getEdition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEdition());
        }
        // isPersonalExist is bound as text, not as a 0/1 integer like the Boolean columns further
        // down. The readers fetch it with getString, so whatever string is stored comes back
        // unchanged.
        if (value.isPersonalExist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isPersonalExist());
        }
        // zuid is the column getCurrentUser filters on with equality. A user saved with a null
        // zuid gets NULL in slot 6, and SQL equality with NULL is never true, so such a user can
        // never be returned by that query.
        if (value.getZuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZuid());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayName());
        }
        if (value.getPreferredTeamId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPreferredTeamId());
        }
        // roleId is the first numeric slot. A present value is unboxed and bound with bindLong as
        // a 64-bit integer, and the readers turn it back into an Integer with getInt. SQL NULL
        // stands for an absent roleId.
        if (value.getRoleId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRoleId());
        }
        if (value.getSharedTo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSharedTo());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvatarUrl());
        }
        if (value.getEnterpriseZsoid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEnterpriseZsoid());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryId());
        }
        // Booleans are stored as integers with three states: true becomes 1, false becomes 0 and
        // null becomes SQL NULL. The intermediate Integer keeps null separate from false.
        // Collapsing it into a primitive would store a missing value as 0, and it would then read
        // back as false.
        final Integer _tmp;
        // The getter is called a second time only on the non-null branch, where it is unboxed for
        // the conditional. A null value therefore never reaches the ?: expression, which would
        // otherwise throw a NullPointerException while unboxing.
        if (value.isUnreadMyspace() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUnreadMyspace() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // unreadCountMyspace goes into slot 16 with no null test, so this adapter always writes a
        // number into that column. The readers fetch it with getLong and no isNull check,
        // consistent with never storing NULL there.
        stmt.bindLong(16, value.getUnreadCountMyspace());
        if (value.getUserType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUserType());
        }
        // Worked case: for isNewuiEnable equal to Boolean.FALSE, _tmp_1 becomes 0 and slot 18
        // receives 0. The readers turn that 0 back into false, not null. A null isNewuiEnable
        // would leave slot 18 as NULL instead.
        final Integer _tmp_1;
        if (value.isNewuiEnable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isNewuiEnable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // Slot 19 is the second column written without a null test. lastLoginTime in slot 20 is a
        // separate text column, so the two are stored independently, and nothing in this adapter
        // keeps them in agreement.
        stmt.bindLong(19, value.getLastLoginTimeInMillisecond());
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastLoginTime());
        }
        final Integer _tmp_2;
        // Worked case: a reinvite of Boolean.TRUE gives _tmp_2 = 1, and slot 21 receives 1.
        // Boolean.FALSE gives 0, and null leaves the slot as NULL, so all three states survive a
        // save and reload.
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
        // notify in slot 22 is the last Boolean before the converted columns begin. From here
        // until slot 37 the values are strings produced by converters rather than direct field
        // values.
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
        // capability is stored as the string returned by
        // CapabilitiesConverters.createCapabilitiesJson, and the readers pass that string to
        // setCapabilitiesObject. The null test applies to the converter's result, so slot 23 is
        // NULL exactly when the converter returns null. What the converter returns for a null
        // capability is decided by the converter itself.
        final CapabilitiesConverters _capabilitiesConverters = CapabilitiesConverters.INSTANCE;
        final String _tmp_4 = CapabilitiesConverters.createCapabilitiesJson(value.getCapability());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        // Slots 24 to 37 each hold the string from LinksConverters.createLinksJsonString for one
        // Links getter, in column-list order. All of these values share one type. Swapping two of
        // these blocks would still compile but would store one link set under another column's
        // name, and the readers would restore it into the wrong field.
        final LinksConverters _linksConverters = LinksConverters.INSTANCE;
        final String _tmp_5 = LinksConverters.createLinksJsonString(value.getUserLinks());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final LinksConverters _linksConverters_1 = LinksConverters.INSTANCE;
        final String _tmp_6 = LinksConverters.createLinksJsonString(value.getTeamLinks());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final LinksConverters _linksConverters_2 = LinksConverters.INSTANCE;
        final String _tmp_7 = LinksConverters.createLinksJsonString(value.getEnterpriseLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final LinksConverters _linksConverters_3 = LinksConverters.INSTANCE;
        final String _tmp_8 = LinksConverters.createLinksJsonString(value.getCurrentusersLinks());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final LinksConverters _linksConverters_4 = LinksConverters.INSTANCE;
        final String _tmp_9 = LinksConverters.createLinksJsonString(value.getContactsLinks());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        final LinksConverters _linksConverters_5 = LinksConverters.INSTANCE;
        final String _tmp_10 = LinksConverters.createLinksJsonString(value.getFavoritedLinks());
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
        final LinksConverters _linksConverters_6 = LinksConverters.INSTANCE;
        final String _tmp_11 = LinksConverters.createLinksJsonString(value.getUnreadLinks());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        final LinksConverters _linksConverters_7 = LinksConverters.INSTANCE;
        final String _tmp_12 = LinksConverters.createLinksJsonString(value.getCollaboratorsLinks());
        if (_tmp_12 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_12);
        }
        final LinksConverters _linksConverters_8 = LinksConverters.INSTANCE;
        final String _tmp_13 = LinksConverters.createLinksJsonString(value.getRecordsLinks());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        final LinksConverters _linksConverters_9 = LinksConverters.INSTANCE;
        final String _tmp_14 = LinksConverters.createLinksJsonString(value.getRecentLinks());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_14);
        }
        final LinksConverters _linksConverters_10 = LinksConverters.INSTANCE;
        final String _tmp_15 = LinksConverters.createLinksJsonString(value.getPrivateSpaceLinks());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_15);
        }
        final LinksConverters _linksConverters_11 = LinksConverters.INSTANCE;
        final String _tmp_16 = LinksConverters.createLinksJsonString(value.getRecordsuggestionsLinks());
        if (_tmp_16 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_16);
        }
        final LinksConverters _linksConverters_12 = LinksConverters.INSTANCE;
        final String _tmp_17 = LinksConverters.createLinksJsonString(value.getGroupsLinks());
        if (_tmp_17 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_17);
        }
        final LinksConverters _linksConverters_13 = LinksConverters.INSTANCE;
        final String _tmp_18 = LinksConverters.createLinksJsonString(value.getNotificationLinks());
        if (_tmp_18 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_18);
        }
        final Integer _tmp_19;
        // isSyncEnabled and isMobileEnabled fill slots 38 and 39. They are the Boolean pair
        // between the link columns and connectedDevices, and both keep null distinct from false
        // through the same Integer step.
        if (value.isSyncEnabled() == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.isSyncEnabled() ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.isMobileEnabled() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.isMobileEnabled() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_20);
        }
        // connectedDevices is bound as a number. A null count stays NULL rather than being stored
        // as 0, so a reader can tell an unknown count from a count of zero.
        if (value.getConnectedDevices() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getConnectedDevices());
        }
        // Slots 41 to 45 take the string forms of five ViewPreferenceInfo values from
        // ViewPreferenceConverter.createViewPreferenceJson. A sixth value of the same kind,
        // viewPref, comes later at slot 52, after the devices links and the membership columns.
        final ViewPreferenceConverter _viewPreferenceConverter = ViewPreferenceConverter.INSTANCE;
        final String _tmp_21 = ViewPreferenceConverter.createViewPreferenceJson(value.getFilesViewPref());
        if (_tmp_21 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_21);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_1 = ViewPreferenceConverter.INSTANCE;
        final String _tmp_22 = ViewPreferenceConverter.createViewPreferenceJson(value.getFavoritedfilesViewPref());
        if (_tmp_22 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_22);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_2 = ViewPreferenceConverter.INSTANCE;
        final String _tmp_23 = ViewPreferenceConverter.createViewPreferenceJson(value.getIncomingfilesViewPref());
        if (_tmp_23 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_23);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_3 = ViewPreferenceConverter.INSTANCE;
        final String _tmp_24 = ViewPreferenceConverter.createViewPreferenceJson(value.getOutgoingfilesViewPref());
        if (_tmp_24 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_24);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_4 = ViewPreferenceConverter.INSTANCE;
        final String _tmp_25 = ViewPreferenceConverter.createViewPreferenceJson(value.getTrashedfilesViewPref());
        if (_tmp_25 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_25);
        }
        // devicesLinks sits at slot 46, apart from the other link columns. That matches its
        // position in the column list, between trashedfilesViewPref and invitedTime, and the bind
        // order must follow the column list rather than the type grouping.
        final LinksConverters _linksConverters_14 = LinksConverters.INSTANCE;
        final String _tmp_26 = LinksConverters.createLinksJsonString(value.getDevicesLinks());
        if (_tmp_26 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_26);
        }
        // invitedTime, memberType and expiryDateInMillis are nullable numbers in slots 47 to 49.
        // The readers restore invitedTime and expiryDateInMillis as Long and memberType as
        // Integer, with SQL NULL becoming null in each case.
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
        // The last two Boolean slots, 50 and 51, use the same 1/0/NULL encoding. For example, an
        // isForceAdd of false is stored as 0 and reads back as false, never as null.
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
        if (value.isForceAdd() == null) {
          _tmp_28 = null;
        } else {
          _tmp_28 = value.isForceAdd() ? 1 : 0;
        }
        if (_tmp_28 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_28);
        }
        // viewPref uses the same converter as the five view-preference columns but sits in slot
        // 52, after isForceAdd. Its place in the bind sequence comes from the column list, not
        // from its type.
        final ViewPreferenceConverter _viewPreferenceConverter_5 = ViewPreferenceConverter.INSTANCE;
        final String _tmp_29 = ViewPreferenceConverter.createViewPreferenceJson(value.getViewPref());
        if (_tmp_29 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_29);
        }
        // Slots 53 to 59 finish the statement with seven more link columns. Adding a column means
        // extending the column list, the placeholder list, this bind sequence, every reader's
        // index lookups and the UserDto constructor call together.
        final LinksConverters _linksConverters_15 = LinksConverters.INSTANCE;
        final String _tmp_30 = LinksConverters.createLinksJsonString(value.getLabeledFilesLinks());
        if (_tmp_30 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_30);
        }
        final LinksConverters _linksConverters_16 = LinksConverters.INSTANCE;
        final String _tmp_31 = LinksConverters.createLinksJsonString(value.getLabelsLinks());
        if (_tmp_31 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_31);
        }
        final LinksConverters _linksConverters_17 = LinksConverters.INSTANCE;
        final String _tmp_32 = LinksConverters.createLinksJsonString(value.getLicenseLinks());
        if (_tmp_32 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_32);
        }
        final LinksConverters _linksConverters_18 = LinksConverters.INSTANCE;
        final String _tmp_33 = LinksConverters.createLinksJsonString(value.getWorkspacesLinks());
        if (_tmp_33 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_33);
        }
        final LinksConverters _linksConverters_19 = LinksConverters.INSTANCE;
        final String _tmp_34 = LinksConverters.createLinksJsonString(value.getIncomingfilesLinks());
        if (_tmp_34 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_34);
        }
        final LinksConverters _linksConverters_20 = LinksConverters.INSTANCE;
        final String _tmp_35 = LinksConverters.createLinksJsonString(value.getIncomingFolderLinks());
        if (_tmp_35 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_35);
        }
        // organizationLink takes slot 59, the last placeholder. Its index must not exceed the
        // number of ? marks in VALUES; a higher index is rejected by SQLite as out of range.
        final LinksConverters _linksConverters_21 = LinksConverters.INSTANCE;
        final String _tmp_36 = LinksConverters.createLinksJsonString(value.getOrganizationLink());
        if (_tmp_36 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_36);
        }
      }
    };
  }

  // Saves one user inside its own transaction. Because setTransactionSuccessful comes after the
  // insert, an exception from the insert skips it, and the row is not committed. The exception
  // then propagates to the caller.
  @Override
  public void insertUser(final UserDto user) {
    // Room's guard against running this blocking call inside a suspending transaction on this
    // thread; it throws IllegalStateException in that case, before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, runs bind for this user and executes the
      // insert. With OR REPLACE, an existing conflicting row is replaced rather than causing a
      // constraint failure.
      __insertionAdapterOfUserDto.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed. It commits only when
      // setTransactionSuccessful was reached; otherwise the transaction is rolled back.
      __db.endTransaction();
    }
  }

  // Saves the whole list in one transaction, so all rows are committed or none. If the third of
  // five users fails to insert, the exception skips setTransactionSuccessful and the first two
  // rows are rolled back too. Inserts run in list order, so when two users in the list conflict on
  // the same key, the later one replaces the earlier.
  @Override
  public void insertUsersList(final List<UserDto> userDtoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload of insert walks the items with one compiled statement, binding and
      // executing once per user in list order.
      __insertionAdapterOfUserDto.insert(userDtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of userInfo as a UserDto. An empty table gives an empty list, never null.
  // The SQL has no ORDER BY, so the list order is whatever SQLite yields and callers must not rely
  // on it. The call runs on the calling thread and blocks it until all rows are read.
  @Override
  public List<UserDto> getUsers() {
    final String _sql = "select * from userInfo";
    // acquire takes a query object from Room's shared pool, sized here for zero arguments because
    // the SQL has no placeholders. The finally block must hand it back with release, and it must
    // not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the result into an in-memory cursor. The null
    // argument means no cancellation signal, so the query cannot be cancelled once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the row loop, so the table's physical
      // column order does not matter to the reader. If a column is missing, getColumnIndexOrThrow
      // throws IllegalArgumentException, and the finally block still closes the cursor and
      // releases the query.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      // The eight Boolean columns and the converted columns get their indexes the same way. An
      // index only says where to read; the kind of read (getInt, getLong or getString) is chosen
      // per field in the loop below.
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
      // The list is presized with the row count, so appending each UserDto does not make it
      // regrow.
      final List<UserDto> _result = new ArrayList<UserDto>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row. With no rows, the body never runs and the empty list is
      // returned.
      while (_cursor.moveToNext()) {
        final UserDto _item;
        final String _tmpStatus;
        // Each text column is tested with isNull before getString, so SQL NULL becomes a Java
        // null. The same test-then-read pattern repeats for every nullable column below.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPreferredView;
        if (_cursor.isNull(_cursorIndexOfPreferredView)) {
          _tmpPreferredView = null;
        } else {
          _tmpPreferredView = _cursor.getString(_cursorIndexOfPreferredView);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpIsPersonalExist;
        if (_cursor.isNull(_cursorIndexOfIsPersonalExist)) {
          _tmpIsPersonalExist = null;
        } else {
          _tmpIsPersonalExist = _cursor.getString(_cursorIndexOfIsPersonalExist);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPreferredTeamId;
        if (_cursor.isNull(_cursorIndexOfPreferredTeamId)) {
          _tmpPreferredTeamId = null;
        } else {
          _tmpPreferredTeamId = _cursor.getString(_cursorIndexOfPreferredTeamId);
        }
        // roleId comes back through getInt into an Integer: null for SQL NULL, the stored number
        // otherwise. This mirrors the bindLong used on the write side.
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpSharedTo;
        if (_cursor.isNull(_cursorIndexOfSharedTo)) {
          _tmpSharedTo = null;
        } else {
          _tmpSharedTo = _cursor.getString(_cursorIndexOfSharedTo);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpEnterpriseZsoid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseZsoid)) {
          _tmpEnterpriseZsoid = null;
        } else {
          _tmpEnterpriseZsoid = _cursor.getString(_cursorIndexOfEnterpriseZsoid);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        // Booleans are rebuilt in two steps. The integer is read into an Integer, null for SQL
        // NULL, and then compared with zero. Stored 1 gives true, 0 gives false and NULL gives
        // null. Any other non-zero value, such as 2, also gives true.
        final Boolean _tmpIsUnreadMyspace;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        if (_tmp == null) {
          _tmpIsUnreadMyspace = null;
        } else {
          _tmpIsUnreadMyspace = _tmp != 0;
        }
        // unreadCountMyspace is read with getLong and no isNull test, matching the primitive long
        // it feeds into the UserDto. The insert adapter always writes a number into this column.
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        final Boolean _tmpIsNewuiEnable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        if (_tmp_1 == null) {
          _tmpIsNewuiEnable = null;
        } else {
          _tmpIsNewuiEnable = _tmp_1 != 0;
        }
        final long _tmpLastLoginTimeInMillisecond;
        // lastLoginTimeInMillisecond is the second primitive read. Together with
        // unreadCountMyspace, it is one of only two columns in each row read without an isNull
        // test.
        _tmpLastLoginTimeInMillisecond = _cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond);
        final String _tmpLastLoginTime;
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final Boolean _tmpReinvite;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        if (_tmp_2 == null) {
          _tmpReinvite = null;
        } else {
          _tmpReinvite = _tmp_2 != 0;
        }
        final Boolean _tmpNotify;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_3 == null) {
          _tmpNotify = null;
        } else {
          _tmpNotify = _tmp_3 != 0;
        }
        // The capability text is turned back into a Capabilities object by
        // CapabilitiesConverters.setCapabilitiesObject, the counterpart of the
        // createCapabilitiesJson call in bind. If that converter throws on stored text, the
        // exception leaves this method, and the finally block still closes the cursor.
        final Capabilities _tmpCapability;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCapability);
        }
        final CapabilitiesConverters _capabilitiesConverters = CapabilitiesConverters.INSTANCE;
        _tmpCapability = CapabilitiesConverters.setCapabilitiesObject(_tmp_4);
        final Links _tmpUserLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUserLinks);
        }
        final LinksConverters _linksConverters = LinksConverters.INSTANCE;
        // Each Links column is read as a string and handed to LinksConverters.setLinksObject. The
        // 22 link columns use identical blocks, and the cached column index is the only thing
        // tying each block to its column, so a block must keep its own index when edited.
        _tmpUserLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpTeamLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        final LinksConverters _linksConverters_1 = LinksConverters.INSTANCE;
        _tmpTeamLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpEnterpriseLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnterpriseLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        }
        final LinksConverters _linksConverters_2 = LinksConverters.INSTANCE;
        _tmpEnterpriseLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpCurrentusersLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentusersLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        }
        final LinksConverters _linksConverters_3 = LinksConverters.INSTANCE;
        _tmpCurrentusersLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpContactsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContactsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContactsLinks);
        }
        final LinksConverters _linksConverters_4 = LinksConverters.INSTANCE;
        _tmpContactsLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpFavoritedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFavoritedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        }
        final LinksConverters _linksConverters_5 = LinksConverters.INSTANCE;
        _tmpFavoritedLinks = LinksConverters.setLinksObject(_tmp_10);
        final Links _tmpUnreadLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUnreadLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUnreadLinks);
        }
        final LinksConverters _linksConverters_6 = LinksConverters.INSTANCE;
        _tmpUnreadLinks = LinksConverters.setLinksObject(_tmp_11);
        final Links _tmpCollaboratorsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        }
        final LinksConverters _linksConverters_7 = LinksConverters.INSTANCE;
        _tmpCollaboratorsLinks = LinksConverters.setLinksObject(_tmp_12);
        final Links _tmpRecordsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        final LinksConverters _linksConverters_8 = LinksConverters.INSTANCE;
        _tmpRecordsLinks = LinksConverters.setLinksObject(_tmp_13);
        final Links _tmpRecentLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecentLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecentLinks);
        }
        final LinksConverters _linksConverters_9 = LinksConverters.INSTANCE;
        _tmpRecentLinks = LinksConverters.setLinksObject(_tmp_14);
        final Links _tmpPrivateSpaceLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPrivateSpaceLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        }
        final LinksConverters _linksConverters_10 = LinksConverters.INSTANCE;
        _tmpPrivateSpaceLinks = LinksConverters.setLinksObject(_tmp_15);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        final LinksConverters _linksConverters_11 = LinksConverters.INSTANCE;
        _tmpRecordsuggestionsLinks = LinksConverters.setLinksObject(_tmp_16);
        final Links _tmpGroupsLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        final LinksConverters _linksConverters_12 = LinksConverters.INSTANCE;
        _tmpGroupsLinks = LinksConverters.setLinksObject(_tmp_17);
        final Links _tmpNotificationLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfNotificationLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfNotificationLinks);
        }
        final LinksConverters _linksConverters_13 = LinksConverters.INSTANCE;
        _tmpNotificationLinks = LinksConverters.setLinksObject(_tmp_18);
        final Boolean _tmpIsSyncEnabled;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        if (_tmp_19 == null) {
          _tmpIsSyncEnabled = null;
        } else {
          _tmpIsSyncEnabled = _tmp_19 != 0;
        }
        final Boolean _tmpIsMobileEnabled;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        if (_tmp_20 == null) {
          _tmpIsMobileEnabled = null;
        } else {
          _tmpIsMobileEnabled = _tmp_20 != 0;
        }
        // connectedDevices is a plain Integer column with no conversion step; SQL NULL becomes
        // null and any stored number is returned as is.
        final Integer _tmpConnectedDevices;
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _tmpConnectedDevices = null;
        } else {
          _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter = ViewPreferenceConverter.INSTANCE;
        // View preferences are restored from their stored strings by
        // ViewPreferenceConverter.setViewPreferenceInfoObject, the reverse of the
        // createViewPreferenceJson call used when binding.
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_21);
        final ViewPreferenceInfo _tmpFavoritedfilesViewPref;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfFavoritedfilesViewPref)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_1 = ViewPreferenceConverter.INSTANCE;
        _tmpFavoritedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_22);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_2 = ViewPreferenceConverter.INSTANCE;
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_3 = ViewPreferenceConverter.INSTANCE;
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_4 = ViewPreferenceConverter.INSTANCE;
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25);
        final Links _tmpDevicesLinks;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfDevicesLinks)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfDevicesLinks);
        }
        final LinksConverters _linksConverters_14 = LinksConverters.INSTANCE;
        _tmpDevicesLinks = LinksConverters.setLinksObject(_tmp_26);
        // invitedTime is read with getLong into a Long. Unlike the two primitive long columns, it
        // can come back as null when the column holds NULL.
        final Long _tmpInvitedTime;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmpInvitedTime = null;
        } else {
          _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Long _tmpExpiryDateInMillis;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmpExpiryDateInMillis = null;
        } else {
          _tmpExpiryDateInMillis = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        final Boolean _tmpHasMyfolder;
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        if (_tmp_27 == null) {
          _tmpHasMyfolder = null;
        } else {
          _tmpHasMyfolder = _tmp_27 != 0;
        }
        final Boolean _tmpIsForceAdd;
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        if (_tmp_28 == null) {
          _tmpIsForceAdd = null;
        } else {
          _tmpIsForceAdd = _tmp_28 != 0;
        }
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_5 = ViewPreferenceConverter.INSTANCE;
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29);
        final Links _tmpLabeledFilesLinks;
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfLabeledFilesLinks)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        }
        final LinksConverters _linksConverters_15 = LinksConverters.INSTANCE;
        _tmpLabeledFilesLinks = LinksConverters.setLinksObject(_tmp_30);
        final Links _tmpLabelsLinks;
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfLabelsLinks)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfLabelsLinks);
        }
        final LinksConverters _linksConverters_16 = LinksConverters.INSTANCE;
        _tmpLabelsLinks = LinksConverters.setLinksObject(_tmp_31);
        final Links _tmpLicenseLinks;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        final LinksConverters _linksConverters_17 = LinksConverters.INSTANCE;
        _tmpLicenseLinks = LinksConverters.setLinksObject(_tmp_32);
        final Links _tmpWorkspacesLinks;
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        final LinksConverters _linksConverters_18 = LinksConverters.INSTANCE;
        _tmpWorkspacesLinks = LinksConverters.setLinksObject(_tmp_33);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        final LinksConverters _linksConverters_19 = LinksConverters.INSTANCE;
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_34);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        final LinksConverters _linksConverters_20 = LinksConverters.INSTANCE;
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_35);
        final Links _tmpOrganizationLink;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfOrganizationLink)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfOrganizationLink);
        }
        final LinksConverters _linksConverters_21 = LinksConverters.INSTANCE;
        _tmpOrganizationLink = LinksConverters.setLinksObject(_tmp_36);
        // The UserDto constructor takes all 59 values by position, in the same order as the table
        // columns. Many neighbouring arguments share a type, for example the Links values, so a
        // mismatch with the constructor's parameter order would still compile but put values into
        // the wrong fields.
        _item = new UserDto(_tmpStatus,_tmpId,_tmpPreferredView,_tmpEdition,_tmpIsPersonalExist,_tmpZuid,_tmpEmailId,_tmpDisplayName,_tmpPreferredTeamId,_tmpRoleId,_tmpSharedTo,_tmpAvatarUrl,_tmpEnterpriseZsoid,_tmpCategoryId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpUserType,_tmpIsNewuiEnable,_tmpLastLoginTimeInMillisecond,_tmpLastLoginTime,_tmpReinvite,_tmpNotify,_tmpCapability,_tmpUserLinks,_tmpTeamLinks,_tmpEnterpriseLinks,_tmpCurrentusersLinks,_tmpContactsLinks,_tmpFavoritedLinks,_tmpUnreadLinks,_tmpCollaboratorsLinks,_tmpRecordsLinks,_tmpRecentLinks,_tmpPrivateSpaceLinks,_tmpRecordsuggestionsLinks,_tmpGroupsLinks,_tmpNotificationLinks,_tmpIsSyncEnabled,_tmpIsMobileEnabled,_tmpConnectedDevices,_tmpFilesViewPref,_tmpFavoritedfilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpDevicesLinks,_tmpInvitedTime,_tmpMemberType,_tmpExpiryDateInMillis,_tmpHasMyfolder,_tmpIsForceAdd,_tmpViewPref,_tmpLabeledFilesLinks,_tmpLabelsLinks,_tmpLicenseLinks,_tmpWorkspacesLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOrganizationLink);
        _result.add(_item);
      }
      // A new ArrayList is built on every call, so a caller can change the returned list without
      // affecting later results.
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finishes or a column lookup
      // or converter throws. The pooled query object goes back to Room and the cursor's resources
      // are freed on every path.
      _cursor.close();
      // release comes after the cursor is closed, because the pooled object can be handed to
      // another query as soon as it is returned.
      _statement.release();
    }
  }

  // Looks up one user whose zuid equals the argument and whose id differs from that same argument,
  // returning null when no row qualifies. Both placeholders receive zuId. Worked case for zuId
  // "A": a row with zuid "A" and id "A" is skipped, and a row with zuid "A" and id "B" is
  // returned. When several rows qualify, only the first one the cursor yields is used.
  @Override
  public UserDto getCurrentUser(final String zuId) {
    final String _sql = "select * from userInfo where zuid=? and id!=?";
    // Two placeholders, so the pooled query object is acquired with room for two arguments. This
    // count must match the number of ? marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite parameters are numbered from 1, so index 1 is the first ? in the SQL, the one in
    // zuid=?.
    int _argIndex = 1;
    // A null zuId is bound as NULL to both placeholders. Since zuid=NULL is never true in SQL,
    // such a call finds no row and returns null; it does not match rows whose zuid is NULL.
    if (zuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuId);
    }
    // The second placeholder, in id!=?, gets the same value. A row whose id is NULL also fails
    // id!=?, because a comparison with NULL is not true, so such rows never come back from this
    // query.
    _argIndex = 2;
    if (zuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuId);
    }
    // The guard runs after the arguments are bound and before the query, so if it throws, no
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same 59 name lookups as in getUsers. They run even when the query returns no
      // rows, so a table missing any of these columns makes the call fail even when it would have
      // found nothing.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      // _result is assigned on both branches below, so it ends up either as a fully built UserDto
      // or as null.
      final UserDto _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch. When
      // it returns true, only that first row is read, and any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPreferredView;
        if (_cursor.isNull(_cursorIndexOfPreferredView)) {
          _tmpPreferredView = null;
        } else {
          _tmpPreferredView = _cursor.getString(_cursorIndexOfPreferredView);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpIsPersonalExist;
        if (_cursor.isNull(_cursorIndexOfIsPersonalExist)) {
          _tmpIsPersonalExist = null;
        } else {
          _tmpIsPersonalExist = _cursor.getString(_cursorIndexOfIsPersonalExist);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPreferredTeamId;
        if (_cursor.isNull(_cursorIndexOfPreferredTeamId)) {
          _tmpPreferredTeamId = null;
        } else {
          _tmpPreferredTeamId = _cursor.getString(_cursorIndexOfPreferredTeamId);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpSharedTo;
        if (_cursor.isNull(_cursorIndexOfSharedTo)) {
          _tmpSharedTo = null;
        } else {
          _tmpSharedTo = _cursor.getString(_cursorIndexOfSharedTo);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpEnterpriseZsoid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseZsoid)) {
          _tmpEnterpriseZsoid = null;
        } else {
          _tmpEnterpriseZsoid = _cursor.getString(_cursorIndexOfEnterpriseZsoid);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final Boolean _tmpIsUnreadMyspace;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        if (_tmp == null) {
          _tmpIsUnreadMyspace = null;
        } else {
          _tmpIsUnreadMyspace = _tmp != 0;
        }
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        final Boolean _tmpIsNewuiEnable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        if (_tmp_1 == null) {
          _tmpIsNewuiEnable = null;
        } else {
          _tmpIsNewuiEnable = _tmp_1 != 0;
        }
        final long _tmpLastLoginTimeInMillisecond;
        _tmpLastLoginTimeInMillisecond = _cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond);
        final String _tmpLastLoginTime;
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final Boolean _tmpReinvite;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        if (_tmp_2 == null) {
          _tmpReinvite = null;
        } else {
          _tmpReinvite = _tmp_2 != 0;
        }
        final Boolean _tmpNotify;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_3 == null) {
          _tmpNotify = null;
        } else {
          _tmpNotify = _tmp_3 != 0;
        }
        // A NULL in a converted column is not turned into a Java null here, unlike the plain
        // scalar columns. null is passed to the converter, and the converter's return value is
        // what the UserDto receives.
        final Capabilities _tmpCapability;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCapability);
        }
        final CapabilitiesConverters _capabilitiesConverters = CapabilitiesConverters.INSTANCE;
        _tmpCapability = CapabilitiesConverters.setCapabilitiesObject(_tmp_4);
        final Links _tmpUserLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUserLinks);
        }
        final LinksConverters _linksConverters = LinksConverters.INSTANCE;
        _tmpUserLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpTeamLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        final LinksConverters _linksConverters_1 = LinksConverters.INSTANCE;
        _tmpTeamLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpEnterpriseLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnterpriseLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        }
        final LinksConverters _linksConverters_2 = LinksConverters.INSTANCE;
        _tmpEnterpriseLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpCurrentusersLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentusersLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        }
        final LinksConverters _linksConverters_3 = LinksConverters.INSTANCE;
        _tmpCurrentusersLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpContactsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContactsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContactsLinks);
        }
        final LinksConverters _linksConverters_4 = LinksConverters.INSTANCE;
        _tmpContactsLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpFavoritedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFavoritedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        }
        final LinksConverters _linksConverters_5 = LinksConverters.INSTANCE;
        _tmpFavoritedLinks = LinksConverters.setLinksObject(_tmp_10);
        final Links _tmpUnreadLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUnreadLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUnreadLinks);
        }
        final LinksConverters _linksConverters_6 = LinksConverters.INSTANCE;
        _tmpUnreadLinks = LinksConverters.setLinksObject(_tmp_11);
        final Links _tmpCollaboratorsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        }
        final LinksConverters _linksConverters_7 = LinksConverters.INSTANCE;
        _tmpCollaboratorsLinks = LinksConverters.setLinksObject(_tmp_12);
        final Links _tmpRecordsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        final LinksConverters _linksConverters_8 = LinksConverters.INSTANCE;
        _tmpRecordsLinks = LinksConverters.setLinksObject(_tmp_13);
        final Links _tmpRecentLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecentLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecentLinks);
        }
        final LinksConverters _linksConverters_9 = LinksConverters.INSTANCE;
        _tmpRecentLinks = LinksConverters.setLinksObject(_tmp_14);
        final Links _tmpPrivateSpaceLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPrivateSpaceLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        }
        final LinksConverters _linksConverters_10 = LinksConverters.INSTANCE;
        _tmpPrivateSpaceLinks = LinksConverters.setLinksObject(_tmp_15);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        final LinksConverters _linksConverters_11 = LinksConverters.INSTANCE;
        _tmpRecordsuggestionsLinks = LinksConverters.setLinksObject(_tmp_16);
        final Links _tmpGroupsLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        final LinksConverters _linksConverters_12 = LinksConverters.INSTANCE;
        _tmpGroupsLinks = LinksConverters.setLinksObject(_tmp_17);
        final Links _tmpNotificationLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfNotificationLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfNotificationLinks);
        }
        final LinksConverters _linksConverters_13 = LinksConverters.INSTANCE;
        _tmpNotificationLinks = LinksConverters.setLinksObject(_tmp_18);
        final Boolean _tmpIsSyncEnabled;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        if (_tmp_19 == null) {
          _tmpIsSyncEnabled = null;
        } else {
          _tmpIsSyncEnabled = _tmp_19 != 0;
        }
        final Boolean _tmpIsMobileEnabled;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        if (_tmp_20 == null) {
          _tmpIsMobileEnabled = null;
        } else {
          _tmpIsMobileEnabled = _tmp_20 != 0;
        }
        final Integer _tmpConnectedDevices;
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _tmpConnectedDevices = null;
        } else {
          _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter = ViewPreferenceConverter.INSTANCE;
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_21);
        final ViewPreferenceInfo _tmpFavoritedfilesViewPref;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfFavoritedfilesViewPref)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_1 = ViewPreferenceConverter.INSTANCE;
        _tmpFavoritedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_22);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_2 = ViewPreferenceConverter.INSTANCE;
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_3 = ViewPreferenceConverter.INSTANCE;
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_4 = ViewPreferenceConverter.INSTANCE;
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25);
        final Links _tmpDevicesLinks;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfDevicesLinks)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfDevicesLinks);
        }
        final LinksConverters _linksConverters_14 = LinksConverters.INSTANCE;
        _tmpDevicesLinks = LinksConverters.setLinksObject(_tmp_26);
        final Long _tmpInvitedTime;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmpInvitedTime = null;
        } else {
          _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Long _tmpExpiryDateInMillis;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmpExpiryDateInMillis = null;
        } else {
          _tmpExpiryDateInMillis = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        final Boolean _tmpHasMyfolder;
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        if (_tmp_27 == null) {
          _tmpHasMyfolder = null;
        } else {
          _tmpHasMyfolder = _tmp_27 != 0;
        }
        final Boolean _tmpIsForceAdd;
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        if (_tmp_28 == null) {
          _tmpIsForceAdd = null;
        } else {
          _tmpIsForceAdd = _tmp_28 != 0;
        }
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_5 = ViewPreferenceConverter.INSTANCE;
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29);
        final Links _tmpLabeledFilesLinks;
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfLabeledFilesLinks)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        }
        final LinksConverters _linksConverters_15 = LinksConverters.INSTANCE;
        _tmpLabeledFilesLinks = LinksConverters.setLinksObject(_tmp_30);
        final Links _tmpLabelsLinks;
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfLabelsLinks)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfLabelsLinks);
        }
        final LinksConverters _linksConverters_16 = LinksConverters.INSTANCE;
        _tmpLabelsLinks = LinksConverters.setLinksObject(_tmp_31);
        final Links _tmpLicenseLinks;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        final LinksConverters _linksConverters_17 = LinksConverters.INSTANCE;
        _tmpLicenseLinks = LinksConverters.setLinksObject(_tmp_32);
        final Links _tmpWorkspacesLinks;
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        final LinksConverters _linksConverters_18 = LinksConverters.INSTANCE;
        _tmpWorkspacesLinks = LinksConverters.setLinksObject(_tmp_33);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        final LinksConverters _linksConverters_19 = LinksConverters.INSTANCE;
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_34);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        final LinksConverters _linksConverters_20 = LinksConverters.INSTANCE;
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_35);
        final Links _tmpOrganizationLink;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfOrganizationLink)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfOrganizationLink);
        }
        final LinksConverters _linksConverters_21 = LinksConverters.INSTANCE;
        _tmpOrganizationLink = LinksConverters.setLinksObject(_tmp_36);
        // This is the same positional constructor call as in the list readers, run at most once
        // per call here.
        _result = new UserDto(_tmpStatus,_tmpId,_tmpPreferredView,_tmpEdition,_tmpIsPersonalExist,_tmpZuid,_tmpEmailId,_tmpDisplayName,_tmpPreferredTeamId,_tmpRoleId,_tmpSharedTo,_tmpAvatarUrl,_tmpEnterpriseZsoid,_tmpCategoryId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpUserType,_tmpIsNewuiEnable,_tmpLastLoginTimeInMillisecond,_tmpLastLoginTime,_tmpReinvite,_tmpNotify,_tmpCapability,_tmpUserLinks,_tmpTeamLinks,_tmpEnterpriseLinks,_tmpCurrentusersLinks,_tmpContactsLinks,_tmpFavoritedLinks,_tmpUnreadLinks,_tmpCollaboratorsLinks,_tmpRecordsLinks,_tmpRecentLinks,_tmpPrivateSpaceLinks,_tmpRecordsuggestionsLinks,_tmpGroupsLinks,_tmpNotificationLinks,_tmpIsSyncEnabled,_tmpIsMobileEnabled,_tmpConnectedDevices,_tmpFilesViewPref,_tmpFavoritedfilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpDevicesLinks,_tmpInvitedTime,_tmpMemberType,_tmpExpiryDateInMillis,_tmpHasMyfolder,_tmpIsForceAdd,_tmpViewPref,_tmpLabeledFilesLinks,_tmpLabelsLinks,_tmpLicenseLinks,_tmpWorkspacesLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOrganizationLink);
      } else {
        // No qualifying row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed here on both the found and the not-found paths, and also when a
      // converter throws partway through the row. No return bypasses this cleanup.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user whose id column equals currentUserID, or null when there is none. The id is
  // passed as a bound parameter, so quote characters or SQL words inside it are compared as plain
  // text and cannot change the statement. If more than one row shared that id, only the first one
  // SQLite returned would be used.
  @Override
  public UserDto getLoggedInUser(final String currentUserID) {
    // Matches on id alone, whereas getCurrentUser matches on zuid and excludes rows by id.
    final String _sql = "select * from userInfo where id=?";
    // One ? in the SQL, so the pooled query object is acquired with a single argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null currentUserID binds NULL, and id=NULL matches nothing, so the method returns null
    // without error.
    if (currentUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentUserID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes come from the result's own column names, so select * works whatever the physical
      // column order of userInfo is.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      // Only the first row is converted; the cursor is never advanced further.
      if (_cursor.moveToFirst()) {
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPreferredView;
        if (_cursor.isNull(_cursorIndexOfPreferredView)) {
          _tmpPreferredView = null;
        } else {
          _tmpPreferredView = _cursor.getString(_cursorIndexOfPreferredView);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpIsPersonalExist;
        if (_cursor.isNull(_cursorIndexOfIsPersonalExist)) {
          _tmpIsPersonalExist = null;
        } else {
          _tmpIsPersonalExist = _cursor.getString(_cursorIndexOfIsPersonalExist);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPreferredTeamId;
        if (_cursor.isNull(_cursorIndexOfPreferredTeamId)) {
          _tmpPreferredTeamId = null;
        } else {
          _tmpPreferredTeamId = _cursor.getString(_cursorIndexOfPreferredTeamId);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpSharedTo;
        if (_cursor.isNull(_cursorIndexOfSharedTo)) {
          _tmpSharedTo = null;
        } else {
          _tmpSharedTo = _cursor.getString(_cursorIndexOfSharedTo);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpEnterpriseZsoid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseZsoid)) {
          _tmpEnterpriseZsoid = null;
        } else {
          _tmpEnterpriseZsoid = _cursor.getString(_cursorIndexOfEnterpriseZsoid);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final Boolean _tmpIsUnreadMyspace;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        if (_tmp == null) {
          _tmpIsUnreadMyspace = null;
        } else {
          _tmpIsUnreadMyspace = _tmp != 0;
        }
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        final Boolean _tmpIsNewuiEnable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        if (_tmp_1 == null) {
          _tmpIsNewuiEnable = null;
        } else {
          _tmpIsNewuiEnable = _tmp_1 != 0;
        }
        final long _tmpLastLoginTimeInMillisecond;
        _tmpLastLoginTimeInMillisecond = _cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond);
        final String _tmpLastLoginTime;
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final Boolean _tmpReinvite;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        if (_tmp_2 == null) {
          _tmpReinvite = null;
        } else {
          _tmpReinvite = _tmp_2 != 0;
        }
        final Boolean _tmpNotify;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_3 == null) {
          _tmpNotify = null;
        } else {
          _tmpNotify = _tmp_3 != 0;
        }
        final Capabilities _tmpCapability;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCapability);
        }
        final CapabilitiesConverters _capabilitiesConverters = CapabilitiesConverters.INSTANCE;
        _tmpCapability = CapabilitiesConverters.setCapabilitiesObject(_tmp_4);
        final Links _tmpUserLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUserLinks);
        }
        final LinksConverters _linksConverters = LinksConverters.INSTANCE;
        _tmpUserLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpTeamLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        final LinksConverters _linksConverters_1 = LinksConverters.INSTANCE;
        _tmpTeamLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpEnterpriseLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnterpriseLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        }
        final LinksConverters _linksConverters_2 = LinksConverters.INSTANCE;
        _tmpEnterpriseLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpCurrentusersLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentusersLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        }
        final LinksConverters _linksConverters_3 = LinksConverters.INSTANCE;
        _tmpCurrentusersLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpContactsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContactsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContactsLinks);
        }
        final LinksConverters _linksConverters_4 = LinksConverters.INSTANCE;
        _tmpContactsLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpFavoritedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFavoritedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        }
        final LinksConverters _linksConverters_5 = LinksConverters.INSTANCE;
        _tmpFavoritedLinks = LinksConverters.setLinksObject(_tmp_10);
        final Links _tmpUnreadLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUnreadLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUnreadLinks);
        }
        final LinksConverters _linksConverters_6 = LinksConverters.INSTANCE;
        _tmpUnreadLinks = LinksConverters.setLinksObject(_tmp_11);
        final Links _tmpCollaboratorsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        }
        final LinksConverters _linksConverters_7 = LinksConverters.INSTANCE;
        _tmpCollaboratorsLinks = LinksConverters.setLinksObject(_tmp_12);
        final Links _tmpRecordsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        final LinksConverters _linksConverters_8 = LinksConverters.INSTANCE;
        _tmpRecordsLinks = LinksConverters.setLinksObject(_tmp_13);
        final Links _tmpRecentLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecentLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecentLinks);
        }
        final LinksConverters _linksConverters_9 = LinksConverters.INSTANCE;
        _tmpRecentLinks = LinksConverters.setLinksObject(_tmp_14);
        final Links _tmpPrivateSpaceLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPrivateSpaceLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        }
        final LinksConverters _linksConverters_10 = LinksConverters.INSTANCE;
        _tmpPrivateSpaceLinks = LinksConverters.setLinksObject(_tmp_15);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        final LinksConverters _linksConverters_11 = LinksConverters.INSTANCE;
        _tmpRecordsuggestionsLinks = LinksConverters.setLinksObject(_tmp_16);
        final Links _tmpGroupsLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        final LinksConverters _linksConverters_12 = LinksConverters.INSTANCE;
        _tmpGroupsLinks = LinksConverters.setLinksObject(_tmp_17);
        final Links _tmpNotificationLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfNotificationLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfNotificationLinks);
        }
        final LinksConverters _linksConverters_13 = LinksConverters.INSTANCE;
        _tmpNotificationLinks = LinksConverters.setLinksObject(_tmp_18);
        final Boolean _tmpIsSyncEnabled;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        if (_tmp_19 == null) {
          _tmpIsSyncEnabled = null;
        } else {
          _tmpIsSyncEnabled = _tmp_19 != 0;
        }
        final Boolean _tmpIsMobileEnabled;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        if (_tmp_20 == null) {
          _tmpIsMobileEnabled = null;
        } else {
          _tmpIsMobileEnabled = _tmp_20 != 0;
        }
        final Integer _tmpConnectedDevices;
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _tmpConnectedDevices = null;
        } else {
          _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
        }
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter = ViewPreferenceConverter.INSTANCE;
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_21);
        final ViewPreferenceInfo _tmpFavoritedfilesViewPref;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfFavoritedfilesViewPref)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_1 = ViewPreferenceConverter.INSTANCE;
        _tmpFavoritedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_22);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_2 = ViewPreferenceConverter.INSTANCE;
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_3 = ViewPreferenceConverter.INSTANCE;
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_4 = ViewPreferenceConverter.INSTANCE;
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25);
        final Links _tmpDevicesLinks;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfDevicesLinks)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfDevicesLinks);
        }
        final LinksConverters _linksConverters_14 = LinksConverters.INSTANCE;
        _tmpDevicesLinks = LinksConverters.setLinksObject(_tmp_26);
        final Long _tmpInvitedTime;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmpInvitedTime = null;
        } else {
          _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        final Long _tmpExpiryDateInMillis;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmpExpiryDateInMillis = null;
        } else {
          _tmpExpiryDateInMillis = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        final Boolean _tmpHasMyfolder;
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        if (_tmp_27 == null) {
          _tmpHasMyfolder = null;
        } else {
          _tmpHasMyfolder = _tmp_27 != 0;
        }
        final Boolean _tmpIsForceAdd;
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        if (_tmp_28 == null) {
          _tmpIsForceAdd = null;
        } else {
          _tmpIsForceAdd = _tmp_28 != 0;
        }
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_5 = ViewPreferenceConverter.INSTANCE;
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29);
        final Links _tmpLabeledFilesLinks;
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfLabeledFilesLinks)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        }
        final LinksConverters _linksConverters_15 = LinksConverters.INSTANCE;
        _tmpLabeledFilesLinks = LinksConverters.setLinksObject(_tmp_30);
        final Links _tmpLabelsLinks;
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfLabelsLinks)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfLabelsLinks);
        }
        final LinksConverters _linksConverters_16 = LinksConverters.INSTANCE;
        _tmpLabelsLinks = LinksConverters.setLinksObject(_tmp_31);
        final Links _tmpLicenseLinks;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        final LinksConverters _linksConverters_17 = LinksConverters.INSTANCE;
        _tmpLicenseLinks = LinksConverters.setLinksObject(_tmp_32);
        final Links _tmpWorkspacesLinks;
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        final LinksConverters _linksConverters_18 = LinksConverters.INSTANCE;
        _tmpWorkspacesLinks = LinksConverters.setLinksObject(_tmp_33);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        final LinksConverters _linksConverters_19 = LinksConverters.INSTANCE;
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_34);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        final LinksConverters _linksConverters_20 = LinksConverters.INSTANCE;
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_35);
        final Links _tmpOrganizationLink;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfOrganizationLink)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfOrganizationLink);
        }
        final LinksConverters _linksConverters_21 = LinksConverters.INSTANCE;
        _tmpOrganizationLink = LinksConverters.setLinksObject(_tmp_36);
        _result = new UserDto(_tmpStatus,_tmpId,_tmpPreferredView,_tmpEdition,_tmpIsPersonalExist,_tmpZuid,_tmpEmailId,_tmpDisplayName,_tmpPreferredTeamId,_tmpRoleId,_tmpSharedTo,_tmpAvatarUrl,_tmpEnterpriseZsoid,_tmpCategoryId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpUserType,_tmpIsNewuiEnable,_tmpLastLoginTimeInMillisecond,_tmpLastLoginTime,_tmpReinvite,_tmpNotify,_tmpCapability,_tmpUserLinks,_tmpTeamLinks,_tmpEnterpriseLinks,_tmpCurrentusersLinks,_tmpContactsLinks,_tmpFavoritedLinks,_tmpUnreadLinks,_tmpCollaboratorsLinks,_tmpRecordsLinks,_tmpRecentLinks,_tmpPrivateSpaceLinks,_tmpRecordsuggestionsLinks,_tmpGroupsLinks,_tmpNotificationLinks,_tmpIsSyncEnabled,_tmpIsMobileEnabled,_tmpConnectedDevices,_tmpFilesViewPref,_tmpFavoritedfilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpDevicesLinks,_tmpInvitedTime,_tmpMemberType,_tmpExpiryDateInMillis,_tmpHasMyfolder,_tmpIsForceAdd,_tmpViewPref,_tmpLabeledFilesLinks,_tmpLabelsLinks,_tmpLicenseLinks,_tmpWorkspacesLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOrganizationLink);
      } else {
        // Reached when the query produced no row, including every call with a null currentUserID.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same unfiltered query as getUsers and builds the list the same way, so for the same
  // table state both methods return the same rows. A change to one reader has to be copied to the
  // other to keep them in step.
  @Override
  public List<UserDto> getAllAvailableUser() {
    final String _sql = "select * from userInfo";
    // Zero arguments are declared, so no bind calls come before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      // An empty table gives an empty list here too, never null.
      final List<UserDto> _result = new ArrayList<UserDto>(_cursor.getCount());
      // Rows are visited in cursor order and appended in that order, so the list keeps whatever
      // order SQLite produced.
      while (_cursor.moveToNext()) {
        final UserDto _item;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPreferredView;
        if (_cursor.isNull(_cursorIndexOfPreferredView)) {
          _tmpPreferredView = null;
        } else {
          _tmpPreferredView = _cursor.getString(_cursorIndexOfPreferredView);
        }
        final String _tmpEdition;
        if (_cursor.isNull(_cursorIndexOfEdition)) {
          _tmpEdition = null;
        } else {
          _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
        }
        final String _tmpIsPersonalExist;
        if (_cursor.isNull(_cursorIndexOfIsPersonalExist)) {
          _tmpIsPersonalExist = null;
        } else {
          _tmpIsPersonalExist = _cursor.getString(_cursorIndexOfIsPersonalExist);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpPreferredTeamId;
        if (_cursor.isNull(_cursorIndexOfPreferredTeamId)) {
          _tmpPreferredTeamId = null;
        } else {
          _tmpPreferredTeamId = _cursor.getString(_cursorIndexOfPreferredTeamId);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpSharedTo;
        if (_cursor.isNull(_cursorIndexOfSharedTo)) {
          _tmpSharedTo = null;
        } else {
          _tmpSharedTo = _cursor.getString(_cursorIndexOfSharedTo);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpEnterpriseZsoid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseZsoid)) {
          _tmpEnterpriseZsoid = null;
        } else {
          _tmpEnterpriseZsoid = _cursor.getString(_cursorIndexOfEnterpriseZsoid);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final Boolean _tmpIsUnreadMyspace;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUnreadMyspace)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUnreadMyspace);
        }
        if (_tmp == null) {
          _tmpIsUnreadMyspace = null;
        } else {
          _tmpIsUnreadMyspace = _tmp != 0;
        }
        final long _tmpUnreadCountMyspace;
        _tmpUnreadCountMyspace = _cursor.getLong(_cursorIndexOfUnreadCountMyspace);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        final Boolean _tmpIsNewuiEnable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsNewuiEnable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewuiEnable);
        }
        if (_tmp_1 == null) {
          _tmpIsNewuiEnable = null;
        } else {
          _tmpIsNewuiEnable = _tmp_1 != 0;
        }
        final long _tmpLastLoginTimeInMillisecond;
        _tmpLastLoginTimeInMillisecond = _cursor.getLong(_cursorIndexOfLastLoginTimeInMillisecond);
        final String _tmpLastLoginTime;
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final Boolean _tmpReinvite;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReinvite)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfReinvite);
        }
        if (_tmp_2 == null) {
          _tmpReinvite = null;
        } else {
          _tmpReinvite = _tmp_2 != 0;
        }
        final Boolean _tmpNotify;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNotify)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
        }
        if (_tmp_3 == null) {
          _tmpNotify = null;
        } else {
          _tmpNotify = _tmp_3 != 0;
        }
        final Capabilities _tmpCapability;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCapability);
        }
        final CapabilitiesConverters _capabilitiesConverters = CapabilitiesConverters.INSTANCE;
        _tmpCapability = CapabilitiesConverters.setCapabilitiesObject(_tmp_4);
        final Links _tmpUserLinks;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUserLinks)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUserLinks);
        }
        final LinksConverters _linksConverters = LinksConverters.INSTANCE;
        _tmpUserLinks = LinksConverters.setLinksObject(_tmp_5);
        final Links _tmpTeamLinks;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTeamLinks)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTeamLinks);
        }
        final LinksConverters _linksConverters_1 = LinksConverters.INSTANCE;
        _tmpTeamLinks = LinksConverters.setLinksObject(_tmp_6);
        final Links _tmpEnterpriseLinks;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnterpriseLinks)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEnterpriseLinks);
        }
        final LinksConverters _linksConverters_2 = LinksConverters.INSTANCE;
        _tmpEnterpriseLinks = LinksConverters.setLinksObject(_tmp_7);
        final Links _tmpCurrentusersLinks;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrentusersLinks)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCurrentusersLinks);
        }
        final LinksConverters _linksConverters_3 = LinksConverters.INSTANCE;
        _tmpCurrentusersLinks = LinksConverters.setLinksObject(_tmp_8);
        final Links _tmpContactsLinks;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContactsLinks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfContactsLinks);
        }
        final LinksConverters _linksConverters_4 = LinksConverters.INSTANCE;
        _tmpContactsLinks = LinksConverters.setLinksObject(_tmp_9);
        final Links _tmpFavoritedLinks;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFavoritedLinks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFavoritedLinks);
        }
        final LinksConverters _linksConverters_5 = LinksConverters.INSTANCE;
        _tmpFavoritedLinks = LinksConverters.setLinksObject(_tmp_10);
        final Links _tmpUnreadLinks;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUnreadLinks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUnreadLinks);
        }
        final LinksConverters _linksConverters_6 = LinksConverters.INSTANCE;
        _tmpUnreadLinks = LinksConverters.setLinksObject(_tmp_11);
        final Links _tmpCollaboratorsLinks;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCollaboratorsLinks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfCollaboratorsLinks);
        }
        final LinksConverters _linksConverters_7 = LinksConverters.INSTANCE;
        _tmpCollaboratorsLinks = LinksConverters.setLinksObject(_tmp_12);
        final Links _tmpRecordsLinks;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRecordsLinks)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRecordsLinks);
        }
        final LinksConverters _linksConverters_8 = LinksConverters.INSTANCE;
        _tmpRecordsLinks = LinksConverters.setLinksObject(_tmp_13);
        final Links _tmpRecentLinks;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfRecentLinks)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfRecentLinks);
        }
        final LinksConverters _linksConverters_9 = LinksConverters.INSTANCE;
        _tmpRecentLinks = LinksConverters.setLinksObject(_tmp_14);
        final Links _tmpPrivateSpaceLinks;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPrivateSpaceLinks)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPrivateSpaceLinks);
        }
        final LinksConverters _linksConverters_10 = LinksConverters.INSTANCE;
        _tmpPrivateSpaceLinks = LinksConverters.setLinksObject(_tmp_15);
        final Links _tmpRecordsuggestionsLinks;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfRecordsuggestionsLinks)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfRecordsuggestionsLinks);
        }
        final LinksConverters _linksConverters_11 = LinksConverters.INSTANCE;
        _tmpRecordsuggestionsLinks = LinksConverters.setLinksObject(_tmp_16);
        final Links _tmpGroupsLinks;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfGroupsLinks)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfGroupsLinks);
        }
        final LinksConverters _linksConverters_12 = LinksConverters.INSTANCE;
        _tmpGroupsLinks = LinksConverters.setLinksObject(_tmp_17);
        final Links _tmpNotificationLinks;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfNotificationLinks)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfNotificationLinks);
        }
        final LinksConverters _linksConverters_13 = LinksConverters.INSTANCE;
        _tmpNotificationLinks = LinksConverters.setLinksObject(_tmp_18);
        final Boolean _tmpIsSyncEnabled;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfIsSyncEnabled)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
        }
        if (_tmp_19 == null) {
          _tmpIsSyncEnabled = null;
        } else {
          _tmpIsSyncEnabled = _tmp_19 != 0;
        }
        final Boolean _tmpIsMobileEnabled;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfIsMobileEnabled)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsMobileEnabled);
        }
        if (_tmp_20 == null) {
          _tmpIsMobileEnabled = null;
        } else {
          _tmpIsMobileEnabled = _tmp_20 != 0;
        }
        final Integer _tmpConnectedDevices;
        if (_cursor.isNull(_cursorIndexOfConnectedDevices)) {
          _tmpConnectedDevices = null;
        } else {
          _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
        }
        // View-preference strings read here go to ViewPreferenceConverter exactly as in the other
        // readers; a NULL column becomes a null argument to the converter.
        final ViewPreferenceInfo _tmpFilesViewPref;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfFilesViewPref)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfFilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter = ViewPreferenceConverter.INSTANCE;
        _tmpFilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_21);
        final ViewPreferenceInfo _tmpFavoritedfilesViewPref;
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfFavoritedfilesViewPref)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfFavoritedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_1 = ViewPreferenceConverter.INSTANCE;
        _tmpFavoritedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_22);
        final ViewPreferenceInfo _tmpIncomingfilesViewPref;
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesViewPref)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfIncomingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_2 = ViewPreferenceConverter.INSTANCE;
        _tmpIncomingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_23);
        final ViewPreferenceInfo _tmpOutgoingfilesViewPref;
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfOutgoingfilesViewPref)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfOutgoingfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_3 = ViewPreferenceConverter.INSTANCE;
        _tmpOutgoingfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_24);
        final ViewPreferenceInfo _tmpTrashedfilesViewPref;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfTrashedfilesViewPref)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfTrashedfilesViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_4 = ViewPreferenceConverter.INSTANCE;
        _tmpTrashedfilesViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_25);
        final Links _tmpDevicesLinks;
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfDevicesLinks)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfDevicesLinks);
        }
        final LinksConverters _linksConverters_14 = LinksConverters.INSTANCE;
        _tmpDevicesLinks = LinksConverters.setLinksObject(_tmp_26);
        final Long _tmpInvitedTime;
        if (_cursor.isNull(_cursorIndexOfInvitedTime)) {
          _tmpInvitedTime = null;
        } else {
          _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
        }
        final Integer _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        }
        // expiryDateInMillis is nullable and comes back as a Long, so a stored NULL stays null
        // rather than turning into 0.
        final Long _tmpExpiryDateInMillis;
        if (_cursor.isNull(_cursorIndexOfExpiryDateInMillis)) {
          _tmpExpiryDateInMillis = null;
        } else {
          _tmpExpiryDateInMillis = _cursor.getLong(_cursorIndexOfExpiryDateInMillis);
        }
        final Boolean _tmpHasMyfolder;
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfHasMyfolder)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfHasMyfolder);
        }
        if (_tmp_27 == null) {
          _tmpHasMyfolder = null;
        } else {
          _tmpHasMyfolder = _tmp_27 != 0;
        }
        final Boolean _tmpIsForceAdd;
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfIsForceAdd)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfIsForceAdd);
        }
        if (_tmp_28 == null) {
          _tmpIsForceAdd = null;
        } else {
          _tmpIsForceAdd = _tmp_28 != 0;
        }
        final ViewPreferenceInfo _tmpViewPref;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfViewPref)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfViewPref);
        }
        final ViewPreferenceConverter _viewPreferenceConverter_5 = ViewPreferenceConverter.INSTANCE;
        _tmpViewPref = ViewPreferenceConverter.setViewPreferenceInfoObject(_tmp_29);
        final Links _tmpLabeledFilesLinks;
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfLabeledFilesLinks)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfLabeledFilesLinks);
        }
        final LinksConverters _linksConverters_15 = LinksConverters.INSTANCE;
        _tmpLabeledFilesLinks = LinksConverters.setLinksObject(_tmp_30);
        final Links _tmpLabelsLinks;
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfLabelsLinks)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfLabelsLinks);
        }
        final LinksConverters _linksConverters_16 = LinksConverters.INSTANCE;
        _tmpLabelsLinks = LinksConverters.setLinksObject(_tmp_31);
        final Links _tmpLicenseLinks;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfLicenseLinks)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfLicenseLinks);
        }
        final LinksConverters _linksConverters_17 = LinksConverters.INSTANCE;
        _tmpLicenseLinks = LinksConverters.setLinksObject(_tmp_32);
        final Links _tmpWorkspacesLinks;
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfWorkspacesLinks)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfWorkspacesLinks);
        }
        final LinksConverters _linksConverters_18 = LinksConverters.INSTANCE;
        _tmpWorkspacesLinks = LinksConverters.setLinksObject(_tmp_33);
        final Links _tmpIncomingfilesLinks;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIncomingfilesLinks)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIncomingfilesLinks);
        }
        final LinksConverters _linksConverters_19 = LinksConverters.INSTANCE;
        _tmpIncomingfilesLinks = LinksConverters.setLinksObject(_tmp_34);
        final Links _tmpIncomingFolderLinks;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfIncomingFolderLinks)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfIncomingFolderLinks);
        }
        final LinksConverters _linksConverters_20 = LinksConverters.INSTANCE;
        _tmpIncomingFolderLinks = LinksConverters.setLinksObject(_tmp_35);
        final Links _tmpOrganizationLink;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfOrganizationLink)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfOrganizationLink);
        }
        final LinksConverters _linksConverters_21 = LinksConverters.INSTANCE;
        _tmpOrganizationLink = LinksConverters.setLinksObject(_tmp_36);
        // The constructor arguments follow the same 59-position order as the INSERT column list
        // and the bind slots. For instance, argument 16 is the primitive unreadCountMyspace value
        // and argument 59 is the organization link.
        _item = new UserDto(_tmpStatus,_tmpId,_tmpPreferredView,_tmpEdition,_tmpIsPersonalExist,_tmpZuid,_tmpEmailId,_tmpDisplayName,_tmpPreferredTeamId,_tmpRoleId,_tmpSharedTo,_tmpAvatarUrl,_tmpEnterpriseZsoid,_tmpCategoryId,_tmpIsUnreadMyspace,_tmpUnreadCountMyspace,_tmpUserType,_tmpIsNewuiEnable,_tmpLastLoginTimeInMillisecond,_tmpLastLoginTime,_tmpReinvite,_tmpNotify,_tmpCapability,_tmpUserLinks,_tmpTeamLinks,_tmpEnterpriseLinks,_tmpCurrentusersLinks,_tmpContactsLinks,_tmpFavoritedLinks,_tmpUnreadLinks,_tmpCollaboratorsLinks,_tmpRecordsLinks,_tmpRecentLinks,_tmpPrivateSpaceLinks,_tmpRecordsuggestionsLinks,_tmpGroupsLinks,_tmpNotificationLinks,_tmpIsSyncEnabled,_tmpIsMobileEnabled,_tmpConnectedDevices,_tmpFilesViewPref,_tmpFavoritedfilesViewPref,_tmpIncomingfilesViewPref,_tmpOutgoingfilesViewPref,_tmpTrashedfilesViewPref,_tmpDevicesLinks,_tmpInvitedTime,_tmpMemberType,_tmpExpiryDateInMillis,_tmpHasMyfolder,_tmpIsForceAdd,_tmpViewPref,_tmpLabeledFilesLinks,_tmpLabelsLinks,_tmpLicenseLinks,_tmpWorkspacesLinks,_tmpIncomingfilesLinks,_tmpIncomingFolderLinks,_tmpOrganizationLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      // An exception while building any row propagates to the caller after this cleanup, and rows
      // already added are discarded along with the local list.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, telling Room that no converter object has to be supplied when the
  // database is built. The three converters used above are reached through their static methods
  // and INSTANCE fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
