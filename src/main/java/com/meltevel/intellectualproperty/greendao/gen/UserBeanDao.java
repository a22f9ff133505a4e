/*
 * Maps UserBean objects to the USER_BEAN table for greenDAO's AbstractDao: one INTEGER key column
 * _id followed by 26 nullable TEXT columns. bindValues copies the fields to statement parameters 1
 * to 27 in column order and skips null fields, so they are stored as NULL. readEntity reads them
 * back from cursor columns offset+0 to offset+26 and turns NULL into null. The Properties
 * ordinals, the createTable column list, the bind indexes, the cursor offsets and the UserBean
 * constructor's parameter order must all change together.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.UserBean;

/** 
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 26 with no gap. Each one is the cursor offset readEntity adds and
         * one less than its bind index, so Hxpass, ordinal 8, is bound at 9 and read at offset +
         * 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PunitId = new Property(1, String.class, "punitId", false, "PUNIT_ID");
        public final static Property PunitName = new Property(2, String.class, "punitName", false, "PUNIT_NAME");
        public final static Property Pmuid = new Property(3, String.class, "pmuid", false, "PMUID");
        /**
         * Isdm, IsReg, IsAdmin, IsActive and IsUploadSn are declared as String, not boolean, so
         * they hold whatever text the entity carries rather than an encoded 0 or 1.
         */
        public final static Property Isdm = new Property(4, String.class, "isdm", false, "ISDM");
        public final static Property PmRole = new Property(5, String.class, "pmRole", false, "PM_ROLE");
        public final static Property RealName = new Property(6, String.class, "realName", false, "REAL_NAME");
        public final static Property Hxuser = new Property(7, String.class, "hxuser", false, "HXUSER");
        public final static Property Hxpass = new Property(8, String.class, "hxpass", false, "HXPASS");
        public final static Property HxRoomId = new Property(9, String.class, "hxRoomId", false, "HX_ROOM_ID");
        /**
         * PunitId, PunitName and PunitAddr are plain text columns in this table, with no foreign
         * key to PUNIT in the schema below.
         */
        public final static Property PunitAddr = new Property(10, String.class, "punitAddr", false, "PUNIT_ADDR");
        public final static Property IsReg = new Property(11, String.class, "isReg", false, "IS_REG");
        /**
         * YzxLoginToken, YzxUserId and YzxGroupId take ordinals 12 to 14, so they are bound at
         * parameters 13 to 15.
         */
        public final static Property YzxLoginToken = new Property(12, String.class, "yzxLoginToken", false, "YZX_LOGIN_TOKEN");
        public final static Property YzxUserId = new Property(13, String.class, "yzxUserId", false, "YZX_USER_ID");
        public final static Property YzxGroupId = new Property(14, String.class, "yzxGroupId", false, "YZX_GROUP_ID");
        public final static Property IsAdmin = new Property(15, String.class, "isAdmin", false, "IS_ADMIN");
        public final static Property PmRoleName = new Property(16, String.class, "pmRoleName", false, "PM_ROLE_NAME");
        public final static Property Alias = new Property(17, String.class, "alias", false, "ALIAS");
        public final static Property AliasType = new Property(18, String.class, "aliasType", false, "ALIAS_TYPE");
        /**
         * PatrolTime and GpsUploadTime are String as well, so SQLite stores and orders them as
         * text, not as numbers.
         */
        public final static Property PatrolTime = new Property(19, String.class, "patrolTime", false, "PATROL_TIME");
        public final static Property GpsUploadTime = new Property(20, String.class, "gpsUploadTime", false, "GPS_UPLOAD_TIME");
        public final static Property IsActive = new Property(21, String.class, "isActive", false, "IS_ACTIVE");
        public final static Property UserName = new Property(22, String.class, "userName", false, "USER_NAME");
        public final static Property Mobile = new Property(23, String.class, "mobile", false, "MOBILE");
        public final static Property DepName = new Property(24, String.class, "depName", false, "DEP_NAME");
        public final static Property IsUploadSn = new Property(25, String.class, "isUploadSn", false, "IS_UPLOAD_SN");
        /**
         * RyToken is the last column, ordinal 26, bound at parameter 27. A field appended after it
         * would take ordinal 27 and parameter 28 and would need matching changes in createTable,
         * both bindValues and both readEntity methods.
         */
        public final static Property RyToken = new Property(26, String.class, "ryToken", false, "RY_TOKEN");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The second form also links the DAO to a DaoSession; both pass the DaoConfig with the table
     * metadata straight to AbstractDao.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this on a database that already has the
        // table leaves the table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing row ids after deletes. No column besides _id is
        // NOT NULL, so an entity whose Strings are all null can still be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PUNIT_ID\" TEXT," + // 1: punitId
                "\"PUNIT_NAME\" TEXT," + // 2: punitName
                "\"PMUID\" TEXT," + // 3: pmuid
                "\"ISDM\" TEXT," + // 4: isdm
                "\"PM_ROLE\" TEXT," + // 5: pmRole
                "\"REAL_NAME\" TEXT," + // 6: realName
                "\"HXUSER\" TEXT," + // 7: hxuser
                "\"HXPASS\" TEXT," + // 8: hxpass
                "\"HX_ROOM_ID\" TEXT," + // 9: hxRoomId
                "\"PUNIT_ADDR\" TEXT," + // 10: punitAddr
                "\"IS_REG\" TEXT," + // 11: isReg
                "\"YZX_LOGIN_TOKEN\" TEXT," + // 12: yzxLoginToken
                "\"YZX_USER_ID\" TEXT," + // 13: yzxUserId
                "\"YZX_GROUP_ID\" TEXT," + // 14: yzxGroupId
                "\"IS_ADMIN\" TEXT," + // 15: isAdmin
                "\"PM_ROLE_NAME\" TEXT," + // 16: pmRoleName
                "\"ALIAS\" TEXT," + // 17: alias
                "\"ALIAS_TYPE\" TEXT," + // 18: aliasType
                "\"PATROL_TIME\" TEXT," + // 19: patrolTime
                "\"GPS_UPLOAD_TIME\" TEXT," + // 20: gpsUploadTime
                "\"IS_ACTIVE\" TEXT," + // 21: isActive
                "\"USER_NAME\" TEXT," + // 22: userName
                "\"MOBILE\" TEXT," + // 23: mobile
                "\"DEP_NAME\" TEXT," + // 24: depName
                "\"IS_UPLOAD_SN\" TEXT," + // 25: isUploadSn
                "\"RY_TOKEN\" TEXT);"); // 26: ryToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not fail; dropping
        // discards every stored user row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing resets all 27 parameters to NULL, so fields skipped below because they are null
        // are stored as NULL instead of keeping values from an earlier row bound to the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite allocates the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            // From here on, each String goes to its ordinal plus one, so punitId, ordinal 1, lands
            // at parameter 2.
            stmt.bindString(2, punitId);
        }
 
        String punitName = entity.getPunitName();
        if (punitName != null) {
            stmt.bindString(3, punitName);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(4, pmuid);
        }
 
        // isdm and the other Is fields are bound with bindString like every other column after
        // _id, and no conversion happens here.
        String isdm = entity.getIsdm();
        if (isdm != null) {
            stmt.bindString(5, isdm);
        }
 
        String pmRole = entity.getPmRole();
        if (pmRole != null) {
            stmt.bindString(6, pmRole);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
 
        String hxuser = entity.getHxuser();
        if (hxuser != null) {
            stmt.bindString(8, hxuser);
        }
 
        String hxpass = entity.getHxpass();
        if (hxpass != null) {
            stmt.bindString(9, hxpass);
        }
 
        String hxRoomId = entity.getHxRoomId();
        if (hxRoomId != null) {
            stmt.bindString(10, hxRoomId);
        }
 
        String punitAddr = entity.getPunitAddr();
        if (punitAddr != null) {
            stmt.bindString(11, punitAddr);
        }
 
        String isReg = entity.getIsReg();
        if (isReg != null) {
            stmt.bindString(12, isReg);
        }
 
        // The three Yzx values take parameters 13 to 15, the same positions as their columns in
        // createTable.
        String yzxLoginToken = entity.getYzxLoginToken();
        if (yzxLoginToken != null) {
            stmt.bindString(13, yzxLoginToken);
        }
 
        String yzxUserId = entity.getYzxUserId();
        if (yzxUserId != null) {
            stmt.bindString(14, yzxUserId);
        }
 
        String yzxGroupId = entity.getYzxGroupId();
        if (yzxGroupId != null) {
            stmt.bindString(15, yzxGroupId);
        }
 
        String isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindString(16, isAdmin);
        }
 
        String pmRoleName = entity.getPmRoleName();
        if (pmRoleName != null) {
            stmt.bindString(17, pmRoleName);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(18, alias);
        }
 
        String aliasType = entity.getAliasType();
        if (aliasType != null) {
            stmt.bindString(19, aliasType);
        }
 
        // patrolTime is bound as text, so the value is stored exactly as the entity holds it, with
        // no parsing.
        String patrolTime = entity.getPatrolTime();
        if (patrolTime != null) {
            stmt.bindString(20, patrolTime);
        }
 
        String gpsUploadTime = entity.getGpsUploadTime();
        if (gpsUploadTime != null) {
            stmt.bindString(21, gpsUploadTime);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(22, isActive);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(23, userName);
        }
 
        // mobile sits at parameter 24, between userName at 23 and depName at 25.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(24, mobile);
        }
 
        String depName = entity.getDepName();
        if (depName != null) {
            stmt.bindString(25, depName);
        }
 
        String isUploadSn = entity.getIsUploadSn();
        if (isUploadSn != null) {
            stmt.bindString(26, isUploadSn);
        }
 
        // ryToken takes parameter 27, the highest index used, one more than its ordinal 26.
        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(27, ryToken);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same 27 bindings as the DatabaseStatement overload, for Android's SQLiteStatement. A
        // field added to one must be added to the other at the same index, or rows written through
        // the two paths would differ.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(2, punitId);
        }
 
        String punitName = entity.getPunitName();
        if (punitName != null) {
            stmt.bindString(3, punitName);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(4, pmuid);
        }
 
        String isdm = entity.getIsdm();
        if (isdm != null) {
            stmt.bindString(5, isdm);
        }
 
        String pmRole = entity.getPmRole();
        if (pmRole != null) {
            stmt.bindString(6, pmRole);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
 
        String hxuser = entity.getHxuser();
        if (hxuser != null) {
            stmt.bindString(8, hxuser);
        }
 
        String hxpass = entity.getHxpass();
        if (hxpass != null) {
            stmt.bindString(9, hxpass);
        }
 
        String hxRoomId = entity.getHxRoomId();
        if (hxRoomId != null) {
            stmt.bindString(10, hxRoomId);
        }
 
        String punitAddr = entity.getPunitAddr();
        if (punitAddr != null) {
            stmt.bindString(11, punitAddr);
        }
 
        String isReg = entity.getIsReg();
        if (isReg != null) {
            stmt.bindString(12, isReg);
        }
 
        String yzxLoginToken = entity.getYzxLoginToken();
        if (yzxLoginToken != null) {
            stmt.bindString(13, yzxLoginToken);
        }
 
        String yzxUserId = entity.getYzxUserId();
        if (yzxUserId != null) {
            stmt.bindString(14, yzxUserId);
        }
 
        String yzxGroupId = entity.getYzxGroupId();
        if (yzxGroupId != null) {
            stmt.bindString(15, yzxGroupId);
        }
 
        String isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindString(16, isAdmin);
        }
 
        String pmRoleName = entity.getPmRoleName();
        if (pmRoleName != null) {
            stmt.bindString(17, pmRoleName);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(18, alias);
        }
 
        String aliasType = entity.getAliasType();
        if (aliasType != null) {
            stmt.bindString(19, aliasType);
        }
 
        String patrolTime = entity.getPatrolTime();
        if (patrolTime != null) {
            stmt.bindString(20, patrolTime);
        }
 
        String gpsUploadTime = entity.getGpsUploadTime();
        if (gpsUploadTime != null) {
            stmt.bindString(21, gpsUploadTime);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(22, isActive);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(23, userName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(24, mobile);
        }
 
        String depName = entity.getDepName();
        if (depName != null) {
            stmt.bindString(25, depName);
        }
 
        String isUploadSn = entity.getIsUploadSn();
        if (isUploadSn != null) {
            stmt.bindString(26, isUploadSn);
        }
 
        // This is the last binding; any parameter not bound above remains NULL from clearBindings.
        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(27, ryToken);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key: with offset 0 it is column 0, and with offset 10 it is column 10;
        // NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Arguments go to the UserBean constructor by position, so it must take id first and then
        // the 26 Strings in ordinal order. Swapping two String parameters would still compile but
        // would silently put, say, mobile into userName.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // punitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // punitName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pmuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isdm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pmRole
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hxuser
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hxpass
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hxRoomId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // punitAddr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isReg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // yzxLoginToken
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // yzxUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // yzxGroupId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isAdmin
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pmRoleName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // alias
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // aliasType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // patrolTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gpsUploadTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isActive
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // mobile
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // depName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isUploadSn
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // ryToken
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Overwrites all 27 fields of an existing instance, using the same offsets and null
        // handling as the constructor path; a field added to one readEntity has to be added to the
        // other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPunitId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPunitName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // pmuid comes from offset + 3, matching PMUID's position after PUNIT_ID and PUNIT_NAME.
        entity.setPmuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsdm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPmRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRealName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHxuser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHxpass(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHxRoomId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPunitAddr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsReg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setYzxLoginToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYzxUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setYzxGroupId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsAdmin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPmRoleName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlias(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAliasType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // patrolTime and gpsUploadTime come back as the exact strings stored; nothing here parses
        // them.
        entity.setPatrolTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGpsUploadTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsActive(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMobile(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDepName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsUploadSn(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The last read is offset + 26, so the cursor needs at least offset + 27 columns.
        entity.setRyToken(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // rowId is the _id SQLite chose. Setting it makes hasKey return true and lets later update
        // or delete calls on this object reach its row.
        entity.setId(rowId);
        // Returns the same value as the entity's new key.
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Calls entity.getId() directly, so a null entity throws; it returns true once an id is
        // set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao these entities may be changed and written back with
        // update.
        return true;
    }
    
}
