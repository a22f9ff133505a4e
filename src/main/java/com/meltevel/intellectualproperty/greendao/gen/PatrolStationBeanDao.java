/*
 * Maps PatrolStationBean objects to the PATROL_STATION_BEAN table for greenDAO's AbstractDao. The
 * primary key is dbId, stored in column _id. The entity's id field is an ordinary nullable TEXT
 * column named ID and plays no part in getKey, hasKey or updateKeyAfterInsert. bindValues writes
 * parameters 1 to 7 and readEntity reads columns offset+0 to offset+6 in the same order, so the
 * schema, the Properties ordinals, the bind indexes and the offsets must change together.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;

/** 
 * DAO for table "PATROL_STATION_BEAN".
*/
public class PatrolStationBeanDao extends AbstractDao<PatrolStationBean, Long> {

    public static final String TABLENAME = "PATROL_STATION_BEAN";

    /**
     * Properties of entity PatrolStationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * DbId, not Id, is marked as the primary key. A query on Properties.Id matches the ID text
         * column, which has no UNIQUE constraint, so several rows may share one id value.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Dname = new Property(2, String.class, "dname", false, "DNAME");
        public final static Property BleMac = new Property(3, String.class, "bleMac", false, "BLE_MAC");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "CREATE_DATE");
        /**
         * PunitId is an int here, kept in a NOT NULL INTEGER column.
         */
        public final static Property PunitId = new Property(5, int.class, "punitId", false, "PUNIT_ID");
        public final static Property Remarks = new Property(6, String.class, "remarks", false, "REMARKS");
    }


    public PatrolStationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolStationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and PUNIT_ID carry constraints. The TEXT columns accept NULL, which bindValues
        // produces by skipping null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_STATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT," + // 1: id
                "\"DNAME\" TEXT," + // 2: dname
                "\"BLE_MAC\" TEXT," + // 3: bleMac
                "\"CREATE_DATE\" TEXT," + // 4: createDate
                "\"PUNIT_ID\" INTEGER NOT NULL," + // 5: punitId
                "\"REMARKS\" TEXT);"); // 6: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_STATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolStationBean entity) {
        // Clearing first turns every parameter left unbound below into NULL for this execution.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        // A null dbId leaves parameter 1 NULL, so SQLite picks a new _id on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        // This id is the TEXT column at index 2, separate from the key bound above.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }
 
        String bleMac = entity.getBleMac();
        if (bleMac != null) {
            stmt.bindString(4, bleMac);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
        // punitId is primitive, so it is always bound, as 0 if it was never set.
        stmt.bindLong(6, entity.getPunitId());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolStationBean entity) {
        // Same bindings as the DatabaseStatement version; keep both in step.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }
 
        String bleMac = entity.getBleMac();
        if (bleMac != null) {
            stmt.bindString(4, bleMac);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
        stmt.bindLong(6, entity.getPunitId());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads dbId, the key, from column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolStationBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order with dbId first. Only punitId is read without
        // an isNull check, because its column is NOT NULL.
        PatrolStationBean entity = new PatrolStationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bleMac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
            cursor.getInt(offset + 5), // punitId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remarks
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolStationBean entity, int offset) {
        // Refills an existing instance using the same offsets and null handling as the constructor
        // path.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBleMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPunitId(cursor.getInt(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolStationBean entity, long rowId) {
        // The new row id goes into dbId and leaves the ID text field untouched.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolStationBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolStationBean entity) {
        // Checks dbId, so an entity that has an id string but no dbId still has no key.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
