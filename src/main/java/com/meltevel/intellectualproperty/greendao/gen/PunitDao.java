/*
 * Maps Punit objects to the four-column PUNIT table for greenDAO's AbstractDao. bindValues writes
 * id, punitId, unitName and addr to parameters 1 to 4, and readEntity reads them back from cursor
 * columns offset+0 to offset+3. The column order in createTable, the Properties ordinals, the bind
 * indexes and the offsets must therefore stay aligned. SQLite supplies the _id key on insert, and
 * updateKeyAfterInsert copies it into the entity.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.Punit;

/** 
 * DAO for table "PUNIT".
*/
public class PunitDao extends AbstractDao<Punit, Long> {

    public static final String TABLENAME = "PUNIT";

    /**
     * Properties of entity Punit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PunitId is a separate String column, PUNIT_ID, not the primary key. Addr, ordinal 3, is
         * bound at index 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PunitId = new Property(1, String.class, "punitId", false, "PUNIT_ID");
        public final static Property UnitName = new Property(2, String.class, "unitName", false, "UNIT_NAME");
        public final static Property Addr = new Property(3, String.class, "addr", false, "ADDR");
    }


    public PunitDao(DaoConfig config) {
        super(config);
    }
    
    public PunitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id, every column is nullable TEXT, so any field may be null on both write
        // and read.
        db.execSQL("CREATE TABLE " + constraint + "\"PUNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PUNIT_ID\" TEXT," + // 1: punitId
                "\"UNIT_NAME\" TEXT," + // 2: unitName
                "\"ADDR\" TEXT);"); // 3: addr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUNIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Punit entity) {
        // After clearing, each null field skipped below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Without an id SQLite assigns the next _id, and AUTOINCREMENT keeps it from reusing ids
        // of deleted rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(2, punitId);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(3, unitName);
        }
 
        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(4, addr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Punit entity) {
        // Mirrors the other bindValues overload; changes must go into both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String punitId = entity.getPunitId();
        if (punitId != null) {
            stmt.bindString(2, punitId);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(3, unitName);
        }
 
        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(4, addr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2, for example, the key comes from column 2; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Punit readEntity(Cursor cursor, int offset) {
        // Each column maps NULL to null and is passed in the constructor's parameter order.
        Punit entity = new Punit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // punitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unitName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // addr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Punit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPunitId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnitName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Punit entity, long rowId) {
        // Copies the assigned row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Punit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Punit entity) {
        // Must not be called with null; it returns true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
