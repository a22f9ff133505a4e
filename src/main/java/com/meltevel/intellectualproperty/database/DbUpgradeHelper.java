/*
 * Brings an existing SQLite schema up to the current layout when the helper reports a version
 * change, without dropping tables or data. onUpgrade runs a cascade of version blocks, and
 * hasTable and hasColumn are its probes: each block creates a missing table or adds a missing
 * column only after a probe reports it absent, so a step that has already run changes nothing when
 * it runs again. Both probes read sqlite_master through the same database handle that onUpgrade is
 * altering. Each probe reopens the handle through onOpen if it is closed, and each returns false
 * on any exception instead of throwing.
 */
package com.meltevel.intellectualproperty.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SpUtils;

/**
 * @desc 更新数据库结构的帮助类
 */
public class DbUpgradeHelper extends DaoMaster.DevOpenHelper {

    /**
     * Prefix for every log line written by the probes and by the upgrade steps.
     */
    private String tag = "MyOpenHelper";

    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 检查指定表中是否存在指定列
     */
    public boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        // Matches when the table's stored CREATE statement contains the column name anywhere as
        // text, so a rename or a longer column name that contains it also counts as present. A
        // null db makes rawQuery throw, and the exception is swallowed, so the result is false.
        Cursor cursor = null;
        boolean result = false;
        try {
            // A closed handle is passed to onOpen before it is queried; an open or null handle
            // goes straight to the query.
            if (db != null && !db.isOpen()) {
                onOpen(db);
                LogUtil.error(tag + "containsTable--------打开数据库");
            }

            //查询指定表（tableName）中是否存在某列（columnName）
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            if (cursor != null) {
                // moveToFirst is true only if sqlite_master returned at least one row matching
                // both the name and the LIKE pattern.
                result = cursor.moveToFirst();
                cursor.close();
            }
        } catch (Exception e) {

        } finally {
            // This only has work to do when an exception was thrown before the explicit close
            // above.
            if(cursor !=null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 检查数据库中是否存在指定表
     **/
    public boolean hasTable(SQLiteDatabase db, String tableName) {
        // A null name returns false immediately; any other name is trimmed before the lookup, so "
        // USER_BEAN " finds USER_BEAN.
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        try {
            if (db != null && !db.isOpen()) {
                onOpen(db);
                LogUtil.error(tag + "containsTable--------打开数据库");
            }
            // count(*) always yields exactly one row, so the result depends on whether that count
            // is above zero, not on whether a row exists.
            Cursor cursor = db.rawQuery("select count(*) as c from Sqlite_master  where type ='table' and name = ?", new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                LogUtil.error(tag + "containsTable--------查表中......" + tableName);
                int count = cursor.getInt(0);
                if (count > 0) {
                    LogUtil.error(tag + "containsTable--------查表成功" + tableName);
                    //表存在
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            // Query failures are logged and reported as "table missing", which leads onUpgrade to
            // issue CREATE TABLE IF NOT EXISTS.
            LogUtil.error(tag + "containsTable--------查表失败" + e.getCause() + e.getMessage());
        }
        return result;
    }

    /**
     * super.onUpgrade is not called, so only the steps below run on upgrade. The blocks are
     * cumulative: each one runs for every oldVersion at or below its bound. An oldVersion of 26
     * therefore skips the 22, 24 and 25 blocks and runs the 26 through 31 blocks in order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The broadest block: every table the later blocks rely on is created here if absent, or
        // given the columns it lacked.
        if (oldVersion <= 22) {
            LogUtil.error("数据库有更新 --------------------> ");
            // An existing USER_BEAN keeps its rows and gains only the columns hasColumn cannot
            // find.
            if (hasTable(db, "USER_BEAN")) {
                LogUtil.error(tag + "USER_BEAN--------存在该表");
                //USER_BEAN 补齐缺少的字段
                if (!hasColumn(db, "USER_BEAN", "ALIAS")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN ALIAS TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "ALIAS_TYPE")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN ALIAS_TYPE TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "PATROL_TIME")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN PATROL_TIME TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "GPS_UPLOAD_TIME")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN GPS_UPLOAD_TIME TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "IS_ACTIVE")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN IS_ACTIVE TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "USER_NAME")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN USER_NAME TEXT;");
                }
                if (!hasColumn(db, "USER_BEAN", "MOBILE")) {
                    db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN MOBILE TEXT;");
                }
            } else {
                // Stored preferences are cleared before the table is built fresh with every column
                // listed here.
                SpUtils.clear();
                LogUtil.error(tag + "USER_BEAN--------不存在该表");
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PUNIT_ID\" TEXT,\"PUNIT_NAME\" TEXT,\"PMUID\" TEXT,\"ISDM\" TEXT,\"PM_ROLE\" TEXT,\"REAL_NAME\" TEXT,\"HXUSER\" TEXT,\"HXPASS\" TEXT,\"HX_ROOM_ID\" TEXT,\"PUNIT_ADDR\" TEXT,\"IS_REG\" TEXT,\"YZX_LOGIN_TOKEN\" TEXT,\"YZX_USER_ID\" TEXT,\"YZX_GROUP_ID\" TEXT,\"IS_ADMIN\" TEXT,\"PM_ROLE_NAME\" TEXT,\"ALIAS\" TEXT,\"ALIAS_TYPE\" TEXT,\"PATROL_TIME\" TEXT,\"GPS_UPLOAD_TIME\" TEXT,\"IS_ACTIVE\" TEXT,\"USER_NAME\" TEXT,\"MOBILE\" TEXT);");
            }

            // Rows already in an existing GUARD_BEAN get NULL for the added YZX_USER_ID.
            if (hasTable(db, "GUARD_BEAN")) {
                LogUtil.error(tag + "GUARD_BEAN--------不存在该表");
                if (!hasColumn(db, "GUARD_BEAN", "YZX_USER_ID")) {
                    LogUtil.error(tag + "GUARD_BEAN/YZX_USER_ID--------不存在该列");
                    db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN YZX_USER_ID TEXT;");
                }
            } else {
                LogUtil.error(tag + "GUARD_BEAN--------不存在该表");
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"GUARD_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DC_NAME\" TEXT,\"SN\" TEXT,\"YZX_USER_ID\" TEXT);");

            }

            if (hasTable(db, "PATROL_DEVICE")) {
                LogUtil.error(tag + "PATROL_DEVICE--------存在该表");
                // COUNT added by ALTER is nullable and is NULL in existing rows, while a freshly
                // created table declares it NOT NULL.
                if (!hasColumn(db, "PATROL_DEVICE", "COUNT")) {
                    LogUtil.error(tag + "PATROL_DEVICE/COUNT--------不存在该列");
                    db.execSQL("ALTER TABLE PATROL_DEVICE ADD COLUMN COUNT INTEGER;");
                }
            } else {
                LogUtil.error(tag + "PATROL_DEVICE--------不存在该表");
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PATROL_DEVICE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MAC\" TEXT,\"TIME\" TEXT,\"IS_UP\" INTEGER NOT NULL ,\"COUNT\" INTEGER NOT NULL );");
            }

            // PATROL_STATICON is only ever created, never altered.
            if (!hasTable(db, "PATROL_STATICON")) {
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PATROL_STATICON\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATION_ADDRESS\" TEXT,\"PMUID\" TEXT,\"STATION_NAME\" TEXT,\"TIME\" TEXT,\"REAL_NAME\" TEXT,\"PUNIT_ID\" TEXT,\"IS_UP\" INTEGER NOT NULL );");
            }

            // PUNIT_ID added to an existing table is nullable, but the CREATE branch declares it
            // NOT NULL.
            if (hasTable(db, "PATROL_STATION_BEAN")) {
                if (!hasColumn(db, "PATROL_STATION_BEAN", "PUNIT_ID")) {
                    db.execSQL("ALTER TABLE PATROL_STATION_BEAN ADD COLUMN PUNIT_ID INTEGER;");
                    LogUtil.error("contains ADD COLUMN PUNIT_ID 增加物业id字段 --------------------------------  ");
                }
                if (!hasColumn(db, "PATROL_STATION_BEAN", "REMARKS")) {
                    db.execSQL("ALTER TABLE PATROL_STATION_BEAN ADD COLUMN REMARKS TEXT;");
                    LogUtil.error("contains ADD COLUMN REMARKS 增加巡更功能备注字段 --------------------------------  ");
                }
            } else {
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PATROL_STATION_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ID\" TEXT,\"DNAME\" TEXT,\"BLE_MAC\" TEXT,\"CREATE_DATE\" TEXT,\"PUNIT_ID\" INTEGER NOT NULL,\"REMARKS\" TEXT);");
            }

            // GPS_BEAN and PUNIT are only created when absent, with no column checks.
            if (!hasTable(db, "GPS_BEAN")) {
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"GPS_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LATITUDE\" TEXT,\"PUNIT_ID\" TEXT,\"P_DATE\" TEXT,\"LONGITUDE\" TEXT,\"PMUID\" TEXT);");
            }

            if (!hasTable(db, "PUNIT")) {
                db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PUNIT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PUNIT_ID\" TEXT,\"UNIT_NAME\" TEXT,\"ADDR\" TEXT);");
            }
        }

        // Relies on GUARD_BEAN already existing, which the 22 block guarantees only for oldVersion
        // 22 or lower.
        if (oldVersion <= 24) {
            if (!hasColumn(db, "GUARD_BEAN", "DTYPE")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN DTYPE TEXT;");
            }
        }

        // CREATE TABLE IF NOT EXISTS makes this safe to run even if VISITORS_INFO is already
        // present. Its _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT.
        if(oldVersion <= 25) {
            LogUtil.error("greenDAO数据新建VisitorsInfoDao表");
            db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"VISITORS_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"BLE_MAC\" TEXT,\"OPEN_TYPE\" INTEGER NOT NULL ,\"IO_TYPE\" INTEGER NOT NULL ,\"OPEN_TIME\" INTEGER NOT NULL ,\"OPEN_STATUS\" INTEGER NOT NULL ,\"MOBILE\" TEXT,\"IS_SUCCEED\" INTEGER NOT NULL ,\"SUCCEED_NUMBER\" INTEGER NOT NULL ,\"IS_SUCCEEDING\" INTEGER NOT NULL ,\"UPLOAD_TIME\" INTEGER NOT NULL );");
        }

        // Adds DEP_NAME to USER_BEAN when it is missing.
        if (oldVersion <= 26) {
            if (!hasColumn(db, "USER_BEAN", "DEP_NAME")) {
                db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN DEP_NAME TEXT;");
            }
        }

        // IS_UPLOAD_SN and RY_TOKEN are checked and added independently of each other.
        if (oldVersion <= 27) {
            if (!hasColumn(db, "USER_BEAN", "IS_UPLOAD_SN")) {
                db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN IS_UPLOAD_SN TEXT;");
            }

            if (!hasColumn(db, "USER_BEAN", "RY_TOKEN")) {
                db.execSQL("ALTER TABLE USER_BEAN ADD COLUMN RY_TOKEN TEXT;");
            }
        }

        // Each GUARD_BEAN column is guarded separately, so a partly applied earlier run is
        // completed rather than repeated.
        if (oldVersion <= 28) {
            if (!hasColumn(db, "GUARD_BEAN", "DCN")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN DCN TEXT;");
            }
            if (!hasColumn(db, "GUARD_BEAN", "DNAME")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN DNAME TEXT;");
            }
            if (!hasColumn(db, "GUARD_BEAN", "BU_NAME")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN BU_NAME TEXT;");
            }
            if (!hasColumn(db, "GUARD_BEAN", "BU_NAME")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN BU_NAME TEXT;");
            }
            if (!hasColumn(db, "GUARD_BEAN", "HOBOT_TYPE")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN HOBOT_TYPE INTEGER;");
            }
            if (!hasColumn(db, "GUARD_BEAN", "DEVICE_ID")) {
                db.execSQL("ALTER TABLE GUARD_BEAN ADD COLUMN DEVICE_ID TEXT;");
            }
        }

        // Both tables are created unconditionally with IF NOT EXISTS. SN is NOT NULL in both.
        if(oldVersion <= 29) {
            //巡检
            db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PATROL_POINT\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"SN\" TEXT NOT NULL,\"PUNIT_ID\" INTEGER NOT NULL ,\"PMUID\" INTEGER NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL );");
            //巡更
            db.execSQL("CREATE TABLE "+"IF NOT EXISTS "+"\"PATROL_SIGN_RECORD\" (\"_id\" INTEGER PRIMARY KEY ,\"SN\" TEXT NOT NULL,\"PMUID\" INTEGER NOT NULL ,\"SIGN_TIME\" INTEGER NOT NULL );");
        }

        // PATROL_SIGN_RECORD is created in the 29 block, so it exists here for any oldVersion up
        // to 29.
        if (oldVersion <= 30) {
            //巡更新增
            if (!hasColumn(db, "PATROL_SIGN_RECORD", "NAME")) {
                db.execSQL("ALTER TABLE PATROL_SIGN_RECORD ADD COLUMN NAME TEXT;");
            }
        }

        if (oldVersion <= 31) {
            //巡更新增
            if (!hasColumn(db, "PATROL_SIGN_RECORD", "PUNIT_ID")) {
                // PNAME is added only together with PUNIT_ID; if PUNIT_ID is already present,
                // PNAME is not checked.
                db.execSQL("ALTER TABLE PATROL_SIGN_RECORD ADD COLUMN PUNIT_ID INTEGER;");
                db.execSQL("ALTER TABLE PATROL_SIGN_RECORD ADD COLUMN PNAME TEXT;");
            }
        }
    }
}
