/*
 * Defines the greenDAO schema, at version 31, for ten entity DAOs. The static helpers create or
 * drop every table, and the two open helpers call them when a database file is created or
 * upgraded. The constructor registers each DAO class so that its config lands in daoConfigMap.
 * Each newSession call passes that map to a fresh DaoSession. Any entity added to the schema must
 * appear in createAllTables, in dropAllTables and in the constructor, or its table or DAO is
 * missing.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 31): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version goes to both the open helper and AbstractDaoMaster. Raising it makes the helper
     * call onUpgrade on existing databases, and with DevOpenHelper that drops every table along
     * with its rows.
     */
    public static final int SCHEMA_VERSION = 31;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables are created one DAO at a time. With ifNotExists false, a table that already
        // exists makes its create statement fail.
        GpsBeanDao.createTable(db, ifNotExists);
        GuardBeanDao.createTable(db, ifNotExists);
        PatrolDeviceDao.createTable(db, ifNotExists);
        PatrolPointDBDao.createTable(db, ifNotExists);
        PatrolSignRecordDBDao.createTable(db, ifNotExists);
        PatrolStaticonDao.createTable(db, ifNotExists);
        PatrolStationBeanDao.createTable(db, ifNotExists);
        PunitDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
        VisitorsInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GpsBeanDao.dropTable(db, ifExists);
        GuardBeanDao.dropTable(db, ifExists);
        PatrolDeviceDao.dropTable(db, ifExists);
        PatrolPointDBDao.dropTable(db, ifExists);
        PatrolSignRecordDBDao.dropTable(db, ifExists);
        PatrolStaticonDao.dropTable(db, ifExists);
        PatrolStationBeanDao.dropTable(db, ifExists);
        PunitDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
        VisitorsInfoDao.dropTable(db, ifExists);
    }

    /**
     * Leaves onUpgrade to subclasses; onCreate only builds the tables of a brand-new database
     * file.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False is enough here because a database that reaches onCreate has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop succeed even when some table was never created. onCreate
            // then rebuilds all ten tables empty, so every stored row is lost on each version
            // change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the platform database in greenDAO's Database interface so both constructors share one
     * setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call builds a DaoConfig for one DAO into daoConfigMap. DaoSession
        // later looks up every one of these ten classes in that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(GpsBeanDao.class);
        registerDaoClass(GuardBeanDao.class);
        registerDaoClass(PatrolDeviceDao.class);
        registerDaoClass(PatrolPointDBDao.class);
        registerDaoClass(PatrolSignRecordDBDao.class);
        registerDaoClass(PatrolStaticonDao.class);
        registerDaoClass(PatrolStationBeanDao.class);
        registerDaoClass(PunitDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(VisitorsInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so reading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None for a
        // session that keeps no entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

}
