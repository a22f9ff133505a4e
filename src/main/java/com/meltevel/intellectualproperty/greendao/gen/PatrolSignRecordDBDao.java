/*
 * Maps PatrolSignRecordDB objects to rows of the PATROL_SIGN_RECORD SQLite table and back through
 * greenDAO's AbstractDao, which calls the hooks overridden here. Writes go through bindValues into
 * statement parameters 1 to 7. Reads go through readEntity from cursor columns offset+0 to
 * offset+6 in the same order, so the column order in createTable, the Properties ordinals, the
 * bind indexes and the cursor offsets must change together. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;

/** 
 * DAO for table "PATROL_SIGN_RECORD".
*/
public class PatrolSignRecordDBDao extends AbstractDao<PatrolSignRecordDB, Long> {

    public static final String TABLENAME = "PATROL_SIGN_RECORD";

    /**
     * Properties of entity PatrolSignRecordDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal is the cursor offset readEntity adds and one less than the bind index:
         * SignTime, ordinal 3, is bound at index 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sn = new Property(1, String.class, "sn", false, "SN");
        public final static Property Pmuid = new Property(2, int.class, "pmuid", false, "PMUID");
        public final static Property SignTime = new Property(3, long.class, "signTime", false, "SIGN_TIME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property PunitId = new Property(5, int.class, "punitId", false, "PUNIT_ID");
        public final static Property Pname = new Property(6, String.class, "pname", false, "PNAME");
    }


    public PatrolSignRecordDBDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolSignRecordDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the row id of a
        // deleted highest row. The four NOT NULL columns match the fields that are bound and read
        // without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_SIGN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SN\" TEXT NOT NULL," + // 1: sn
                "\"PMUID\" INTEGER NOT NULL," + // 2: pmuid
                "\"SIGN_TIME\" INTEGER NOT NULL," + // 3: signTime
                "\"NAME\" TEXT," + // 4: name
                "\"PUNIT_ID\" INTEGER NOT NULL," + // 5: punitId
                "\"PNAME\" TEXT);"); // 6: pname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_SIGN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolSignRecordDB entity) {
        // Resets every parameter to NULL, so a null field skipped below is stored as NULL rather
        // than as a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // sn must be non-null here, because it is bound without a check and Android's bindString
        // rejects null.
        stmt.bindString(2, entity.getSn());
        stmt.bindLong(3, entity.getPmuid());
        stmt.bindLong(4, entity.getSignTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getPunitId());
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(7, pname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolSignRecordDB entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must be edited
        // in step or rows written through the two paths would differ.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSn());
        stmt.bindLong(3, entity.getPmuid());
        stmt.bindLong(4, entity.getSignTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getPunitId());
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(7, pname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so with offset 5 the key is read from
        // column 5; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolSignRecordDB readEntity(Cursor cursor, int offset) {
        PatrolSignRecordDB entity = new PatrolSignRecordDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // sn
            cursor.getInt(offset + 2), // pmuid
            cursor.getLong(offset + 3), // signTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // punitId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolSignRecordDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSn(cursor.getString(offset + 1));
        entity.setPmuid(cursor.getInt(offset + 2));
        entity.setSignTime(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPunitId(cursor.getInt(offset + 5));
        entity.setPname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolSignRecordDB entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets a later update or delete of
        // the same object find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolSignRecordDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolSignRecordDB entity) {
        // Dereferences entity, so unlike getKey it must not be given null; it is true once an id
        // is set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
