/*
 * Implements LicenseDao on a RoomDatabase by mapping LicenseDto to and from the 36 columns of
 * licenseInfo. insertLicense passes the DTO to an insertion adapter built once in the constructor.
 * The adapter's createQuery text and bind method must list the columns in the same order.
 * getLicenseObjectFromId binds the id into a pooled query and reads at most the first matching
 * row. It rebuilds the DTO through its positional constructor, turning selfLinks and capabilities
 * back from strings with the converters bind used. Both calls block the calling thread, and the
 * lookup frees its cursor and query in a finally block.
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
import com.zoho.teamdrive.sdk.model.LicenseCapability;
import com.zoho.work.drive.kit.core.data.db.converter.LicenseCapabilityConverter;
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters;
import com.zoho.work.drive.kit.core.data.db.dto.LicenseDto;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state of its own: every value read or written lives in the database, and each
 * call either builds its own query or reuses the shared adapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LicenseDao_Impl implements LicenseDao {
  // The database that both the insert path and the lookup run against; the adapter is created
  // against this same instance in the constructor.
  private final RoomDatabase __db;

  // Built once and reused by every insertLicense call; it turns a LicenseDto into one execution of
  // the INSERT OR REPLACE statement from createQuery.
  private final EntityInsertionAdapter<LicenseDto> __insertionAdapterOfLicenseDto;

  // The database must be assigned first because the adapter created next is constructed with it
  // and keeps it for its statements.
  public LicenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the SQL text with a bind method. Room prepares the statement
    // from createQuery and calls bind to fill it for each entity inserted.
    this.__insertionAdapterOfLicenseDto = new EntityInsertionAdapter<LicenseDto>(__db) {
      @Override
      public String createQuery() {
        // Lists 36 columns and 36 placeholders, and placeholder n receives whatever bind writes at
        // index n. Adding, removing or reordering a column therefore means changing both places
        // together. OR REPLACE makes SQLite delete an existing row that clashes on the primary key
        // or a unique constraint and insert this one instead. Saving the same license twice leaves
        // one row holding the newer values.
        return "INSERT OR REPLACE INTO `licenseInfo` (`licenseId`,`profileId`,`status`,`displayStatus`,`planType`,`displayPlanType`,`payPeriod`,`displayPayPeriod`,`noOfPurchasedUsers`,`serviceType`,`displayServiceType`,`purchasedFor`,`purchasedBy`,`policyInfoId`,`startDate`,`displayStartDate`,`billingDate`,`displayBillingDate`,`allowedSpace`,`allowedSpaceBytes`,`displayAllowedSpace`,`bundleId`,`resourceId`,`remainingDaysForLicenseExpiry`,`licenseMode`,`i18nLabelPlanName`,`additionalStorage`,`remainingLicenseUsers`,`selfLinks`,`capabilities`,`servicePlan`,`integPlanType`,`allowedExternalLinkCreation`,`noOfPurchasedGuestUsers`,`remainingGuestUsers`,`display_total_purchased_addon_storage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 36 from the DTO. Nullable text fields become SQL NULL when absent.
      // Primitive number fields are written with bindLong and no check, so an Int status of 3 is
      // stored as the integer 3.
      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseDto value) {
        // Index 1 is licenseId. The null check is needed because bindString rejects null, so a
        // missing id is written with bindNull instead.
        if (value.getLicenseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLicenseId());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileId());
        }
        // status is a non-null Int on the DTO, so it is widened to long and written without a null
        // branch; the same holds for every bare bindLong below.
        stmt.bindLong(3, value.getStatus());
        if (value.getDisplayStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayStatus());
        }
        stmt.bindLong(5, value.getPlanType());
        if (value.getDisplayPlanType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayPlanType());
        }
        stmt.bindLong(7, value.getPayPeriod());
        if (value.getDisplayPayPeriod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayPayPeriod());
        }
        stmt.bindLong(9, value.getNoOfPurchasedUsers());
        stmt.bindLong(10, value.getServiceType());
        if (value.getDisplayServiceType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayServiceType());
        }
        stmt.bindLong(12, value.getPurchasedFor());
        stmt.bindLong(13, value.getPurchasedBy());
        stmt.bindLong(14, value.getPolicyInfoId());
        // startDate is stored as the raw number from the DTO, while its text form goes separately
        // to displayStartDate at index 16; nothing here checks that the two agree.
        stmt.bindLong(15, value.getStartDate());
        if (value.getDisplayStartDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDisplayStartDate());
        }
        stmt.bindLong(17, value.getBillingDate());
        if (value.getDisplayBillingDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisplayBillingDate());
        }
        // allowedSpace and allowedSpaceBytes are written as two independent longs at indexes 19
        // and 20; neither is derived from the other here.
        stmt.bindLong(19, value.getAllowedSpace());
        stmt.bindLong(20, value.getAllowedSpaceBytes());
        if (value.getDisplayAllowedSpace() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDisplayAllowedSpace());
        }
        stmt.bindLong(22, value.getBundleId());
        // resourceId at index 23 is the value getLicenseObjectFromId filters on. A license saved
        // with a null resourceId is stored as NULL and can never be found by that lookup.
        if (value.getResourceId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResourceId());
        }
        // remainingDaysForLicenseExpiry is copied as given; no date arithmetic against startDate
        // or billingDate happens at this point.
        stmt.bindLong(24, value.getRemainingDaysForLicenseExpiry());
        stmt.bindLong(25, value.getLicenseMode());
        if (value.getI18nLabelPlanName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getI18nLabelPlanName());
        }
        stmt.bindLong(27, value.getAdditionalStorage());
        stmt.bindLong(28, value.getRemainingLicenseUsers());
        // selfLinks is turned into a string by LinksConverters through its INSTANCE object, and a
        // null result is stored as NULL. The lookup parses it back with setLinksObject, so both
        // converter methods must agree on the string format.
        final String _tmp = LinksConverters.INSTANCE.createLinksJsonString(value.getSelfLinks());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        // Capabilities use a static call on LicenseCapabilityConverter rather than an INSTANCE.
        // The string lands at index 30, and setLicenseCapabilitiesObject must be able to parse it
        // back when the row is read.
        final String _tmp_1 = LicenseCapabilityConverter.createLicenseCapabilityConverter(value.getCapabilities());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        if (value.getServicePlan() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getServicePlan());
        }
        if (value.getIntegPlanType() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getIntegPlanType());
        }
        // Indexes 33 to 35 are plain Int fields. allowedExternalLinkCreation is stored as whatever
        // integer the DTO holds, not reduced to a 0 or 1 Boolean.
        stmt.bindLong(33, value.getAllowedExternalLinkCreation());
        stmt.bindLong(34, value.getNoOfPurchasedGuestUsers());
        stmt.bindLong(35, value.getRemainingGuestUsers());
        // Index 36 is the last placeholder. The column keeps its underscored name
        // display_total_purchased_addon_storage, matching the getter
        // getDisplay_total_purchased_addon_storage.
        if (value.getDisplay_total_purchased_addon_storage() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDisplay_total_purchased_addon_storage());
        }
      }
    };
  }

  // Saves one license inside its own transaction, so an exception while binding or executing
  // leaves the table unchanged.
  @Override
  public void insertLicense(final LicenseDto licenseDto) {
    // Room check that throws if this blocking call is made from within a suspending (coroutine)
    // transaction, which it could not take part in.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the insert so that the success marker set below decides
    // between commit and rollback.
    __db.beginTransaction();
    try {
      // Binds the DTO through bind and executes the replace statement once.
      __insertionAdapterOfLicenseDto.insert(licenseDto);
      // Reached only if the insert did not throw; without this mark, endTransaction would roll the
      // new row back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. It commits when the transaction was marked successful
      // and rolls back otherwise, and without it the transaction would stay open.
      __db.endTransaction();
    }
  }

  // Returns the first licenseInfo row whose resourceId equals the argument, or null when none
  // does.
  @Override
  public LicenseDto getLicenseObjectFromId(final String resourceId) {
    // There is no LIMIT or ORDER BY. If several rows share a resourceId, only the first one the
    // cursor yields is returned, and which row that is is not fixed.
    final String _sql = "SELECT * FROM licenseInfo WHERE resourceId=?";
    // Takes a query object from Room's pool, sized for one argument; the finally block below must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1 for the single ? in the SQL.
    int _argIndex = 1;
    // A null resourceId is bound as NULL. In SQL, resourceId = NULL is never true, so the method
    // then returns null even if rows with a NULL resourceId exist.
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    // The same suspending-transaction check as in insertLicense, made before the query touches the
    // database.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false tells Room not to copy the cursor into memory
    // first, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Every cursor read sits inside this try, so the cursor and query are freed even if a column
    // lookup or converter throws.
    try {
      // Column positions are resolved once by name. getColumnIndexOrThrow throws if any of the 36
      // columns is missing, so a schema mismatch fails here instead of reading wrong data.
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfDisplayPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPlanType");
      final int _cursorIndexOfPayPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "payPeriod");
      final int _cursorIndexOfDisplayPayPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPayPeriod");
      final int _cursorIndexOfNoOfPurchasedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfPurchasedUsers");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfDisplayServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayServiceType");
      final int _cursorIndexOfPurchasedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedFor");
      final int _cursorIndexOfPurchasedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedBy");
      final int _cursorIndexOfPolicyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "policyInfoId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfDisplayStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStartDate");
      final int _cursorIndexOfBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDate");
      final int _cursorIndexOfDisplayBillingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayBillingDate");
      final int _cursorIndexOfAllowedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedSpace");
      final int _cursorIndexOfAllowedSpaceBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedSpaceBytes");
      final int _cursorIndexOfDisplayAllowedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAllowedSpace");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfRemainingDaysForLicenseExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDaysForLicenseExpiry");
      final int _cursorIndexOfLicenseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseMode");
      final int _cursorIndexOfI18nLabelPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "i18nLabelPlanName");
      final int _cursorIndexOfAdditionalStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalStorage");
      final int _cursorIndexOfRemainingLicenseUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingLicenseUsers");
      final int _cursorIndexOfSelfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLinks");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfServicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePlan");
      final int _cursorIndexOfIntegPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "integPlanType");
      final int _cursorIndexOfAllowedExternalLinkCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedExternalLinkCreation");
      final int _cursorIndexOfNoOfPurchasedGuestUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfPurchasedGuestUsers");
      final int _cursorIndexOfRemainingGuestUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingGuestUsers");
      final int _cursorIndexOfDisplayTotalPurchasedAddonStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_total_purchased_addon_storage");
      // Assigned exactly once below: either a rebuilt DTO or null.
      final LicenseDto _result;
      // moveToFirst is false for an empty result, which leads to the null branch. When rows exist,
      // only the first is read and any others are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLicenseId;
        // Text columns are checked for NULL first, so an absent value comes back as Kotlin null
        // rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfLicenseId)) {
          _tmpLicenseId = null;
        } else {
          _tmpLicenseId = _cursor.getString(_cursorIndexOfLicenseId);
        }
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final int _tmpStatus;
        // Primitive columns are read without a NULL check, matching bind, which never writes NULL
        // for them.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDisplayStatus;
        if (_cursor.isNull(_cursorIndexOfDisplayStatus)) {
          _tmpDisplayStatus = null;
        } else {
          _tmpDisplayStatus = _cursor.getString(_cursorIndexOfDisplayStatus);
        }
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        final String _tmpDisplayPlanType;
        if (_cursor.isNull(_cursorIndexOfDisplayPlanType)) {
          _tmpDisplayPlanType = null;
        } else {
          _tmpDisplayPlanType = _cursor.getString(_cursorIndexOfDisplayPlanType);
        }
        final int _tmpPayPeriod;
        _tmpPayPeriod = _cursor.getInt(_cursorIndexOfPayPeriod);
        final String _tmpDisplayPayPeriod;
        if (_cursor.isNull(_cursorIndexOfDisplayPayPeriod)) {
          _tmpDisplayPayPeriod = null;
        } else {
          _tmpDisplayPayPeriod = _cursor.getString(_cursorIndexOfDisplayPayPeriod);
        }
        final int _tmpNoOfPurchasedUsers;
        _tmpNoOfPurchasedUsers = _cursor.getInt(_cursorIndexOfNoOfPurchasedUsers);
        final int _tmpServiceType;
        _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        final String _tmpDisplayServiceType;
        if (_cursor.isNull(_cursorIndexOfDisplayServiceType)) {
          _tmpDisplayServiceType = null;
        } else {
          _tmpDisplayServiceType = _cursor.getString(_cursorIndexOfDisplayServiceType);
        }
        // purchasedFor, purchasedBy, policyInfoId, both dates, both space values and bundleId use
        // getLong because the DTO holds them as Long; the remaining numbers use getInt.
        final long _tmpPurchasedFor;
        _tmpPurchasedFor = _cursor.getLong(_cursorIndexOfPurchasedFor);
        final long _tmpPurchasedBy;
        _tmpPurchasedBy = _cursor.getLong(_cursorIndexOfPurchasedBy);
        final long _tmpPolicyInfoId;
        _tmpPolicyInfoId = _cursor.getLong(_cursorIndexOfPolicyInfoId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        final String _tmpDisplayStartDate;
        if (_cursor.isNull(_cursorIndexOfDisplayStartDate)) {
          _tmpDisplayStartDate = null;
        } else {
          _tmpDisplayStartDate = _cursor.getString(_cursorIndexOfDisplayStartDate);
        }
        final long _tmpBillingDate;
        _tmpBillingDate = _cursor.getLong(_cursorIndexOfBillingDate);
        final String _tmpDisplayBillingDate;
        if (_cursor.isNull(_cursorIndexOfDisplayBillingDate)) {
          _tmpDisplayBillingDate = null;
        } else {
          _tmpDisplayBillingDate = _cursor.getString(_cursorIndexOfDisplayBillingDate);
        }
        final long _tmpAllowedSpace;
        _tmpAllowedSpace = _cursor.getLong(_cursorIndexOfAllowedSpace);
        final long _tmpAllowedSpaceBytes;
        _tmpAllowedSpaceBytes = _cursor.getLong(_cursorIndexOfAllowedSpaceBytes);
        final String _tmpDisplayAllowedSpace;
        if (_cursor.isNull(_cursorIndexOfDisplayAllowedSpace)) {
          _tmpDisplayAllowedSpace = null;
        } else {
          _tmpDisplayAllowedSpace = _cursor.getString(_cursorIndexOfDisplayAllowedSpace);
        }
        final long _tmpBundleId;
        _tmpBundleId = _cursor.getLong(_cursorIndexOfBundleId);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final int _tmpRemainingDaysForLicenseExpiry;
        _tmpRemainingDaysForLicenseExpiry = _cursor.getInt(_cursorIndexOfRemainingDaysForLicenseExpiry);
        final int _tmpLicenseMode;
        _tmpLicenseMode = _cursor.getInt(_cursorIndexOfLicenseMode);
        final String _tmpI18nLabelPlanName;
        if (_cursor.isNull(_cursorIndexOfI18nLabelPlanName)) {
          _tmpI18nLabelPlanName = null;
        } else {
          _tmpI18nLabelPlanName = _cursor.getString(_cursorIndexOfI18nLabelPlanName);
        }
        final int _tmpAdditionalStorage;
        _tmpAdditionalStorage = _cursor.getInt(_cursorIndexOfAdditionalStorage);
        final int _tmpRemainingLicenseUsers;
        _tmpRemainingLicenseUsers = _cursor.getInt(_cursorIndexOfRemainingLicenseUsers);
        // selfLinks is read as text, or as null for SQL NULL. The converter is called in both
        // cases, so whatever setLinksObject returns for null is what the DTO receives.
        final Links _tmpSelfLinks;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSelfLinks)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSelfLinks);
        }
        _tmpSelfLinks = LinksConverters.INSTANCE.setLinksObject(_tmp);
        // The capabilities text goes to the static setLicenseCapabilitiesObject, the counterpart
        // of the converter bind used for index 30.
        final LicenseCapability _tmpCapabilities;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCapabilities);
        }
        _tmpCapabilities = LicenseCapabilityConverter.setLicenseCapabilitiesObject(_tmp_1);
        final String _tmpServicePlan;
        if (_cursor.isNull(_cursorIndexOfServicePlan)) {
          _tmpServicePlan = null;
        } else {
          _tmpServicePlan = _cursor.getString(_cursorIndexOfServicePlan);
        }
        final String _tmpIntegPlanType;
        if (_cursor.isNull(_cursorIndexOfIntegPlanType)) {
          _tmpIntegPlanType = null;
        } else {
          _tmpIntegPlanType = _cursor.getString(_cursorIndexOfIntegPlanType);
        }
        final int _tmpAllowedExternalLinkCreation;
        _tmpAllowedExternalLinkCreation = _cursor.getInt(_cursorIndexOfAllowedExternalLinkCreation);
        final int _tmpNoOfPurchasedGuestUsers;
        _tmpNoOfPurchasedGuestUsers = _cursor.getInt(_cursorIndexOfNoOfPurchasedGuestUsers);
        final int _tmpRemainingGuestUsers;
        _tmpRemainingGuestUsers = _cursor.getInt(_cursorIndexOfRemainingGuestUsers);
        final String _tmpDisplay_total_purchased_addon_storage;
        if (_cursor.isNull(_cursorIndexOfDisplayTotalPurchasedAddonStorage)) {
          _tmpDisplay_total_purchased_addon_storage = null;
        } else {
          _tmpDisplay_total_purchased_addon_storage = _cursor.getString(_cursorIndexOfDisplayTotalPurchasedAddonStorage);
        }
        // Arguments are positional and must follow the LicenseDto constructor's parameter order
        // exactly. Swapping two of the same type, such as status and planType, would still compile
        // but fill the wrong fields.
        _result = new LicenseDto(_tmpLicenseId,_tmpProfileId,_tmpStatus,_tmpDisplayStatus,_tmpPlanType,_tmpDisplayPlanType,_tmpPayPeriod,_tmpDisplayPayPeriod,_tmpNoOfPurchasedUsers,_tmpServiceType,_tmpDisplayServiceType,_tmpPurchasedFor,_tmpPurchasedBy,_tmpPolicyInfoId,_tmpStartDate,_tmpDisplayStartDate,_tmpBillingDate,_tmpDisplayBillingDate,_tmpAllowedSpace,_tmpAllowedSpaceBytes,_tmpDisplayAllowedSpace,_tmpBundleId,_tmpResourceId,_tmpRemainingDaysForLicenseExpiry,_tmpLicenseMode,_tmpI18nLabelPlanName,_tmpAdditionalStorage,_tmpRemainingLicenseUsers,_tmpSelfLinks,_tmpCapabilities,_tmpServicePlan,_tmpIntegPlanType,_tmpAllowedExternalLinkCreation,_tmpNoOfPurchasedGuestUsers,_tmpRemainingGuestUsers,_tmpDisplay_total_purchased_addon_storage);
      } else {
        // Reached when no row matched, which includes every call with a null resourceId.
        _result = null;
      }
      // The finally block below still runs before the caller receives this value.
      return _result;
    } finally {
      // Closing the cursor frees its resources; this runs even when reading a column or a
      // converter threw.
      _cursor.close();
      // Hands the query object back to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  // Reports that no converter instance has to be supplied when the database is built; both
  // converters used here are reached statically or through INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
