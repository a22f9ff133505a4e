/*
 * Maps GpsBean entities to the GPS_BEAN SQLite table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, and the Properties ordinals fix each field's column position.
 * bindValues copies an entity into an insert or update statement, and readEntity turns a cursor
 * row back into an entity. After an insert, updateKeyAfterInsert writes the new rowid into the
 * entity, so hasKey then reports true and later saves address that row. The column order in
 * createTable, the bind indexes and the cursor offsets must stay in step.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.GpsBean;

/** 
 * DAO for table "GPS_BEAN".
*/
public class GpsBeanDao extends AbstractDao<GpsBean, Long> {

    public static final String TABLENAME = "GPS_BEAN";

    /**
     * Properties of entity GpsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. Cursor reads use offset + ordinal and
         * statement binds use ordinal + 1, and the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, String.class, "latitude", false, "LATITUDE");
        public final static Property PunitId = new Property(2, String.class, "punitId", false, "PUNIT_ID");
        public final static Property PDate = new Property(3, String.class, "pDate", false, "P_DATE");
        public final static Property Longitude = new Property(4, String.class, "longitude", false, "LONGITUDE");
        public final static Property Pmuid = new Property(5, String.class, "pmuid", false, "PMUID");
    }


    public GpsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GpsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS. Repeated calls
        // against an existing table then do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" TEXT," + // 1: latitude
                "\"PUNIT_ID\" TEXT," + // 2: punitId
                "\"P_DATE\" TEXT," + // 3: pDate
                "\"LONGITUDE\" TEXT," + // 4: longitude
                "\"PMUID\" TEXT);"); // 5: pmuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsBean entity) {
        // Clearing first resets every parameter to NULL. When the statement is reused, a field
        // skipped below because it is null is written as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: id goes to 1, latitude to 2, and so on up to pmuid at 6. A
            // null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(2, latitude);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(3, punitId);
        }
 
        String pDate = entity.getPDate();
        if (pDate != null) {
            stmt.bindString(4, pDate);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(6, pmuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsBean entity) {
        // This overload does the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. The two must change together, or the two statement paths will write
        // different columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(2, latitude);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(3, punitId);
        }
 
        String pDate = entity.getPDate();
        if (pDate != null) {
            stmt.bindString(4, pDate);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
 
        String pmuid = entity.getPmuid();
        if (pmuid != null) {
            stmt.bindString(6, pmuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0 the key is column
        // 0; with offset 6 the key is column 6 and pmuid is column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GpsBean readEntity(Cursor cursor, int offset) {
        // Every column is null-checked because all of them are nullable. A NULL becomes a null
        // field, never an empty string or 0.
        GpsBean entity = new GpsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // punitId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pmuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsBean entity, int offset) {
        // Overwrites every field of the existing instance, including id, so nothing from its
        // earlier state survives a re-read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPunitId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPmuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GpsBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the rowid returned by an insert is the _id value.
        // Copying it keeps the entity paired with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GpsBean entity) {
        // getKey tolerates a null entity. hasKey below does not: it dereferences its argument, so
        // it needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type expose a setter for every field, including id, which both
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }
    
}
