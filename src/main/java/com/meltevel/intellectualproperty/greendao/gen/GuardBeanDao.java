/*
 * Maps GuardBean entities to the GUARD_BEAN SQLite table for greenDAO's AbstractDao. createTable
 * defines ten columns, and bindValues writes an entity's fields into statement parameters.
 * readEntity reads fields back from a cursor starting at a given column offset. After an insert,
 * the returned rowid is stored into the entity's id, which makes hasKey true and lets later
 * updates find the row. hobotType is the one non-key field that is a primitive: it is always bound
 * and always read, while every String is bound or read only when non-null.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.GuardBean;

/** 
 * DAO for table "GUARD_BEAN".
*/
public class GuardBeanDao extends AbstractDao<GuardBean, Long> {

    public static final String TABLENAME = "GUARD_BEAN";

    /**
     * Properties of entity GuardBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position. Cursor reads use offset + ordinal and
         * statement binds use ordinal + 1, so Id maps to column 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DcName = new Property(1, String.class, "dcName", false, "DC_NAME");
        public final static Property Sn = new Property(2, String.class, "sn", false, "SN");
        public final static Property YzxUserId = new Property(3, String.class, "yzxUserId", false, "YZX_USER_ID");
        public final static Property Dtype = new Property(4, String.class, "dtype", false, "DTYPE");
        public final static Property Dcn = new Property(5, String.class, "dcn", false, "DCN");
        public final static Property Dname = new Property(6, String.class, "dname", false, "DNAME");
        public final static Property BuName = new Property(7, String.class, "buName", false, "BU_NAME");
        /**
         * HobotType is the only primitive property. That is why its column, alone among the
         * non-key columns, is declared NOT NULL.
         */
        public final static Property HobotType = new Property(8, int.class, "hobotType", false, "HOBOT_TYPE");
        public final static Property DeviceId = new Property(9, String.class, "deviceId", false, "DEVICE_ID");
    }


    public GuardBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GuardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS turns a repeated create against an existing table into a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals: _id is 0 and DEVICE_ID is 9.
        // Adding a column in the middle shifts every later bind index and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "\"GUARD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DC_NAME\" TEXT," + // 1: dcName
                "\"SN\" TEXT," + // 2: sn
                "\"YZX_USER_ID\" TEXT," + // 3: yzxUserId
                "\"DTYPE\" TEXT," + // 4: dtype
                "\"DCN\" TEXT," + // 5: dcn
                "\"DNAME\" TEXT," + // 6: dname
                "\"BU_NAME\" TEXT," + // 7: buName
                "\"HOBOT_TYPE\" INTEGER NOT NULL," + // 8: hobotType
                "\"DEVICE_ID\" TEXT);"); // 9: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUARD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardBean entity) {
        // Resets all ten parameters to NULL first. A null String field is skipped below and so is
        // stored as NULL, not as a value left from the previously bound entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so dcName goes to 2 and deviceId to 10. A null id leaves
            // parameter 1 NULL, and SQLite assigns a new AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String dcName = entity.getDcName();
        if (dcName != null) {
            stmt.bindString(2, dcName);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
 
        String yzxUserId = entity.getYzxUserId();
        if (yzxUserId != null) {
            stmt.bindString(4, yzxUserId);
        }
 
        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.bindString(5, dtype);
        }
 
        String dcn = entity.getDcn();
        if (dcn != null) {
            stmt.bindString(6, dcn);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(7, dname);
        }
 
        String buName = entity.getBuName();
        if (buName != null) {
            stmt.bindString(8, buName);
        }
        // No null check is needed because an int cannot be null. bindLong widens the value, so 3
        // is stored as the integer 3, and an entity whose hobotType was never set stores 0.
        stmt.bindLong(9, entity.getHobotType());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(10, deviceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardBean entity) {
        // This overload does the same binding on Android's SQLiteStatement. Its indexes must stay
        // identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dcName = entity.getDcName();
        if (dcName != null) {
            stmt.bindString(2, dcName);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
 
        String yzxUserId = entity.getYzxUserId();
        if (yzxUserId != null) {
            stmt.bindString(4, yzxUserId);
        }
 
        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.bindString(5, dtype);
        }
 
        String dcn = entity.getDcn();
        if (dcn != null) {
            stmt.bindString(6, dcn);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(7, dname);
        }
 
        String buName = entity.getBuName();
        if (buName != null) {
            stmt.bindString(8, buName);
        }
        stmt.bindLong(9, entity.getHobotType());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(10, deviceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns. A NULL there yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuardBean readEntity(Cursor cursor, int offset) {
        // With offset 10, dcName is read from column 11 and deviceId from column 19. hobotType is
        // read with getInt and no isNull check, relying on its NOT NULL column; every other column
        // maps NULL to a null field.
        GuardBean entity = new GuardBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dcName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // yzxUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dcn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // buName
            cursor.getInt(offset + 8), // hobotType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // deviceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuardBean entity, int offset) {
        // Rewrites every field of the given instance, including hobotType, so the instance matches
        // the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDcName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYzxUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDcn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBuName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHobotType(cursor.getInt(offset + 8));
        entity.setDeviceId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuardBean entity, long rowId) {
        // The rowid from an insert equals the _id value of an INTEGER PRIMARY KEY column. Storing
        // it here links the in-memory entity to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuardBean entity) {
        // getKey returns null for a null entity instead of throwing. hasKey below does dereference
        // its argument, so it needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuardBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every field, including id, has a setter, which updateKeyAfterInsert and the in-place
        // readEntity both depend on.
        return true;
    }
    
}
