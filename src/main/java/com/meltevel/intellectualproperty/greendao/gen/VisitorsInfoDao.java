/*
 * Maps VisitorsInfo objects to rows of the VISITORS_INFO SQLite table through greenDAO's
 * AbstractDao, which calls these hooks. Properties fixes each field's ordinal, and that ordinal is
 * the column position everywhere: createTable declares the columns in that order, bindValues
 * writes field n to statement parameter n+1, and both readEntity forms read column offset+n. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity, so getKey and hasKey see
 * it afterwards. Adding or reordering a field means changing Properties, createTable, both
 * bindValues and both readEntity together.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.VisitorsInfo;

/** 
 * DAO for table "VISITORS_INFO".
*/
public class VisitorsInfoDao extends AbstractDao<VisitorsInfo, Long> {

    public static final String TABLENAME = "VISITORS_INFO";

    /**
     * Properties of entity VisitorsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property (flag true); it is a Long so a new entity can have no id yet, and
         * it maps to the "_id" column rather than an upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BleMac = new Property(1, String.class, "bleMac", false, "BLE_MAC");
        /**
         * Properties with primitive types become NOT NULL columns and are bound and read without
         * null checks; only id, bleMac and mobile can be null.
         */
        public final static Property OpenType = new Property(2, int.class, "openType", false, "OPEN_TYPE");
        public final static Property IoType = new Property(3, int.class, "ioType", false, "IO_TYPE");
        public final static Property OpenTime = new Property(4, long.class, "openTime", false, "OPEN_TIME");
        public final static Property OpenStatus = new Property(5, int.class, "openStatus", false, "OPEN_STATUS");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property IsSucceed = new Property(7, boolean.class, "isSucceed", false, "IS_SUCCEED");
        public final static Property SucceedNumber = new Property(8, int.class, "succeedNumber", false, "SUCCEED_NUMBER");
        public final static Property IsSucceeding = new Property(9, boolean.class, "isSucceeding", false, "IS_SUCCEEDING");
        public final static Property UploadTime = new Property(10, long.class, "uploadTime", false, "UPLOAD_TIME");
    }


    public VisitorsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VisitorsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VISITORS_INFO"
        // (...), so running it on an existing table does nothing; with false SQLite raises an
        // error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VISITORS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BLE_MAC\" TEXT," + // 1: bleMac
                "\"OPEN_TYPE\" INTEGER NOT NULL," + // 2: openType
                "\"IO_TYPE\" INTEGER NOT NULL," + // 3: ioType
                "\"OPEN_TIME\" INTEGER NOT NULL," + // 4: openTime
                "\"OPEN_STATUS\" INTEGER NOT NULL," + // 5: openStatus
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"IS_SUCCEED\" INTEGER NOT NULL," + // 7: isSucceed
                "\"SUCCEED_NUMBER\" INTEGER NOT NULL," + // 8: succeedNumber
                "\"IS_SUCCEEDING\" INTEGER NOT NULL," + // 9: isSucceeding
                "\"UPLOAD_TIME\" INTEGER NOT NULL);"); // 10: uploadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITORS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitorsInfo entity) {
        // Clearing first matters because the nullable fields are bound only when non-null: an
        // unbound parameter is NULL, so a reused statement cannot carry the previous entity's id,
        // bleMac or mobile into this row.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh row id to the
        // INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bleMac = entity.getBleMac();
        if (bleMac != null) {
            stmt.bindString(2, bleMac);
        }
        // Parameters are 1-based, so each index is the property ordinal plus one, e.g. openType
        // (ordinal 2) goes to parameter 3.
        stmt.bindLong(3, entity.getOpenType());
        stmt.bindLong(4, entity.getIoType());
        stmt.bindLong(5, entity.getOpenTime());
        stmt.bindLong(6, entity.getOpenStatus());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        // Booleans are stored as 1 for true and 0 for false.
        stmt.bindLong(8, entity.getIsSucceed() ? 1L: 0L);
        stmt.bindLong(9, entity.getSucceedNumber());
        stmt.bindLong(10, entity.getIsSucceeding() ? 1L: 0L);
        stmt.bindLong(11, entity.getUploadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitorsInfo entity) {
        // Same binding as the DatabaseStatement version, for Android's own SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bleMac = entity.getBleMac();
        if (bleMac != null) {
            stmt.bindString(2, bleMac);
        }
        stmt.bindLong(3, entity.getOpenType());
        stmt.bindLong(4, entity.getIoType());
        stmt.bindLong(5, entity.getOpenTime());
        stmt.bindLong(6, entity.getOpenStatus());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        stmt.bindLong(8, entity.getIsSucceed() ? 1L: 0L);
        stmt.bindLong(9, entity.getSucceedNumber());
        stmt.bindLong(10, entity.getIsSucceeding() ? 1L: 0L);
        stmt.bindLong(11, entity.getUploadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key sits at
        // offset+0; a NULL id column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VisitorsInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-field constructor in ordinal order; nullable columns
        // are checked with isNull first, primitive ones are read directly, and a boolean column
        // counts as true for any nonzero value.
        VisitorsInfo entity = new VisitorsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleMac
            cursor.getInt(offset + 2), // openType
            cursor.getInt(offset + 3), // ioType
            cursor.getLong(offset + 4), // openTime
            cursor.getInt(offset + 5), // openStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.getShort(offset + 7) != 0, // isSucceed
            cursor.getInt(offset + 8), // succeedNumber
            cursor.getShort(offset + 9) != 0, // isSucceeding
            cursor.getLong(offset + 10) // uploadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VisitorsInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same column mapping
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBleMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenType(cursor.getInt(offset + 2));
        entity.setIoType(cursor.getInt(offset + 3));
        entity.setOpenTime(cursor.getLong(offset + 4));
        entity.setOpenStatus(cursor.getInt(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsSucceed(cursor.getShort(offset + 7) != 0);
        entity.setSucceedNumber(cursor.getInt(offset + 8));
        entity.setIsSucceeding(cursor.getShort(offset + 9) != 0);
        entity.setUploadTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VisitorsInfo entity, long rowId) {
        // Stores the row id SQLite assigned into the entity and returns it as the key, e.g. rowId
        // 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VisitorsInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitorsInfo entity) {
        // Unlike getKey, there is no null guard, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
