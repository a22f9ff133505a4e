/*
 * Maps PatrolDevice entities to the PATROL_DEVICE SQLite table for greenDAO's AbstractDao. The
 * table has an AUTOINCREMENT key, two nullable text columns, and two NOT NULL integer columns. The
 * boolean isUp field is encoded as 1 or 0 on write and decoded as non-zero on read. An insert
 * stores the new rowid back into the entity, after which hasKey reports true.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;

/** 
 * DAO for table "PATROL_DEVICE".
*/
public class PatrolDeviceDao extends AbstractDao<PatrolDevice, Long> {

    public static final String TABLENAME = "PATROL_DEVICE";

    /**
     * Properties of entity PatrolDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * IsUp is a boolean kept in an INTEGER column, and Count is an int. Both are primitives,
         * hence NOT NULL, and neither can read back as null.
         */
        public final static Property IsUp = new Property(3, boolean.class, "isUp", false, "IS_UP");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }


    public PatrolDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, from _id at 0 to COUNT at 4. With
        // ifNotExists set, creating an existing table does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"TIME\" TEXT," + // 2: time
                "\"IS_UP\" INTEGER NOT NULL," + // 3: isUp
                "\"COUNT\" INTEGER NOT NULL);"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolDevice entity) {
        // Clearing first means a null mac or time is written as NULL and not as the value bound
        // for a previously saved entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        // true is stored as 1 and false as 0. Count is also bound unconditionally, so a fresh
        // entity writes 0 and 0 rather than NULL.
        stmt.bindLong(4, entity.getIsUp() ? 1L: 0L);
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolDevice entity) {
        // This overload does the same binding on Android's SQLiteStatement. It must stay in step
        // with the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getIsUp() ? 1L: 0L);
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns and maps NULL to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PatrolDevice readEntity(Cursor cursor, int offset) {
        // isUp treats any non-zero value as true, so a row holding 2 also reads back true. count
        // is read with no isNull check because its column is NOT NULL.
        PatrolDevice entity = new PatrolDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getShort(offset + 3) != 0, // isUp
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolDevice entity, int offset) {
        // Overwrites all five fields of the existing instance, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUp(cursor.getShort(offset + 3) != 0);
        entity.setCount(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolDevice entity, long rowId) {
        // The insert's rowid equals _id for an INTEGER PRIMARY KEY column, and storing it links
        // the entity to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolDevice entity) {
        // hasKey dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
