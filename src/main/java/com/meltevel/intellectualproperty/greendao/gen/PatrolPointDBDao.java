/*
 * Maps PatrolPointDB entities to the PATROL_POINT SQLite table for greenDAO's AbstractDao. Only id
 * and name are nullable; sn, punitId, pmuid and createTime are NOT NULL, so they are bound and
 * read without null checks. The key column has no AUTOINCREMENT, so new rows take a rowid from
 * SQLite's default rule. After an insert, updateKeyAfterInsert copies that rowid into the entity.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;

/** 
 * DAO for table "PATROL_POINT".
*/
public class PatrolPointDBDao extends AbstractDao<PatrolPointDB, Long> {

    /**
     * The table name differs from the entity class name, so raw SQL must use PATROL_POINT.
     */
    public static final String TABLENAME = "PATROL_POINT";

    /**
     * Properties of entity PatrolPointDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sn = new Property(2, String.class, "sn", false, "SN");
        /**
         * Here punitId and pmuid are ints and createTime is a long. All three are primitives and
         * map to INTEGER NOT NULL columns.
         */
        public final static Property PunitId = new Property(3, int.class, "punitId", false, "PUNIT_ID");
        public final static Property Pmuid = new Property(4, int.class, "pmuid", false, "PMUID");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
    }


    public PatrolPointDBDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolPointDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. A null id still gets a rowid on
        // insert, but after the row with the highest id is deleted, SQLite may hand that id out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SN\" TEXT NOT NULL," + // 2: sn
                "\"PUNIT_ID\" INTEGER NOT NULL," + // 3: punitId
                "\"PMUID\" INTEGER NOT NULL," + // 4: pmuid
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolPointDB entity) {
        // Clearing first makes a null name bind as NULL instead of the value from the previous
        // entity bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // sn is bound with no null check to match its NOT NULL column, so an entity must carry a
        // non-null sn before an insert or update. The three numbers follow at parameters 4 to 6,
        // each widened to long.
        stmt.bindString(3, entity.getSn());
        stmt.bindLong(4, entity.getPunitId());
        stmt.bindLong(5, entity.getPmuid());
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolPointDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Android's SQLiteStatement.bindString rejects a null value with IllegalArgumentException.
        // A missing sn therefore fails here, before anything reaches SQLite.
        stmt.bindString(3, entity.getSn());
        stmt.bindLong(4, entity.getPunitId());
        stmt.bindLong(5, entity.getPmuid());
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolPointDB readEntity(Cursor cursor, int offset) {
        // Only id and name are null-checked. The other four columns are read directly because they
        // are NOT NULL; with offset 3, for example, createTime comes from column 8.
        PatrolPointDB entity = new PatrolPointDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // sn
            cursor.getInt(offset + 3), // punitId
            cursor.getInt(offset + 4), // pmuid
            cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolPointDB entity, int offset) {
        // Rewrites all six fields of the existing instance, including id, so it matches the row
        // exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSn(cursor.getString(offset + 2));
        entity.setPunitId(cursor.getInt(offset + 3));
        entity.setPmuid(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolPointDB entity, long rowId) {
        // Without AUTOINCREMENT, the rowid is still the _id value, so storing it pairs the entity
        // with the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolPointDB entity) {
        // getKey returns null for a null entity. hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolPointDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every field, including id, has a setter, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
    
}
