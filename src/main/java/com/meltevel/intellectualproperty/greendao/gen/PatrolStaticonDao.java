/*
 * Maps PatrolStaticon objects to the PATROL_STATICON table for greenDAO's AbstractDao. bindValues
 * writes the eight fields to parameters 1 to 8, and readEntity reads them back from cursor columns
 * offset+0 to offset+7. For that reason createTable's column order, the Properties ordinals, the
 * bind indexes and the offsets must stay aligned. Every column except _id and IS_UP is nullable
 * TEXT, and the boolean isUp is kept as INTEGER 0 or 1. New rows get their _id from SQLite, which
 * updateKeyAfterInsert copies into the entity.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.PatrolStaticon;

/** 
 * DAO for table "PATROL_STATICON".
*/
public class PatrolStaticonDao extends AbstractDao<PatrolStaticon, Long> {

    public static final String TABLENAME = "PATROL_STATICON";

    /**
     * Properties of entity PatrolStaticon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * pmuid and punitId are String here and stored as TEXT, while the sign-record table keeps
         * them as integers. IsUp, ordinal 7, is bound at index 8 and read at offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StationAddress = new Property(1, String.class, "stationAddress", false, "STATION_ADDRESS");
        public final static Property Pmuid = new Property(2, String.class, "pmuid", false, "PMUID");
        public final static Property StationName = new Property(3, String.class, "stationName", false, "STATION_NAME");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property RealName = new Property(5, String.class, "realName", false, "REAL_NAME");
        public final static Property PunitId = new Property(6, String.class, "punitId", false, "PUNIT_ID");
        public final static Property IsUp = new Property(7, boolean.class, "isUp", false, "IS_UP");
    }


    public PatrolStaticonDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolStaticonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated create is a no-op; with false it fails when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse a row id, even after the highest row is deleted.
        // IS_UP is the only NOT NULL column besides the key, and bindValues always fills it.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_STATICON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATION_ADDRESS\" TEXT," + // 1: stationAddress
                "\"PMUID\" TEXT," + // 2: pmuid
                "\"STATION_NAME\" TEXT," + // 3: stationName
                "\"TIME\" TEXT," + // 4: time
                "\"REAL_NAME\" TEXT," + // 5: realName
                "\"PUNIT_ID\" TEXT," + // 6: punitId
                "\"IS_UP\" INTEGER NOT NULL);"); // 7: isUp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_STATICON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolStaticon entity) {
        // After this call every parameter is NULL, so each null String skipped below simply stays
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite allocates the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(2, stationAddress);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(3, pmuid);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(4, stationName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(7, punitId);
        }
        // SQLite has no boolean type, so isUp is stored as 1 for true and 0 for false.
        stmt.bindLong(8, entity.getIsUp() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolStaticon entity) {
        // Same mapping as the DatabaseStatement overload; any change to one must be repeated here.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(2, stationAddress);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(3, pmuid);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(4, stationName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(7, punitId);
        }
        stmt.bindLong(8, entity.getIsUp() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from column offset + 0, and gives null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolStaticon readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_UP reads as true, so a stored 1 gives true and 0 gives false. Every other
        // column turns NULL into null, in constructor parameter order.
        PatrolStaticon entity = new PatrolStaticon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stationAddress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pmuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stationName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // realName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // punitId
            cursor.getShort(offset + 7) != 0 // isUp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolStaticon entity, int offset) {
        // Overwrites every field of the given instance from the cursor; its offsets and
        // conversions must match the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPmuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStationName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRealName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPunitId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUp(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolStaticon entity, long rowId) {
        // Stores the _id SQLite assigned, so later updates and deletes of this object address its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolStaticon entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolStaticon entity) {
        // Requires a non-null entity and returns true once an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated in place.
        return true;
    }
    
}
