/*
 * Opens "property_db" through DbUpgradeHelper and DaoMaster, both as a new install and over files
 * hand-built at schema versions 22 and 29. It checks that existing rows survive and that newer
 * columns and tables appear. setUp deletes the file so every test starts with no database.
 * openSession keeps the helper in a field so tearDown can close it. The upgrade tests write the
 * old file with plain SQLiteDatabase and set its version before closing it. The helper's first
 * getWritableDatabase then sees an older version and takes SQLiteOpenHelper's upgrade path instead
 * of creating tables.
 */
package com.meltevel.intellectualproperty.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.greendao.gen.DaoSession;
import com.meltevel.intellectualproperty.greendao.gen.GuardBeanDao;
import com.meltevel.intellectualproperty.greendao.gen.PatrolSignRecordDBDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local database as DatabaseInitTask opens it: DbUpgradeHelper("property_db") under DaoMaster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUpgradeHelperTest {

    /**
     * The upgrade tests write their file at getDatabasePath of this name, which is the file the
     * helper then opens.
     */
    private static final String DB_NAME = "property_db";

    private Application app;
    /**
     * Null when a test never opened a session, hence the check in tearDown.
     */
    private DbUpgradeHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Deleting also removes a file a previous test left, so each test sees a new install or
        // the old file it builds.
        app.deleteDatabase(DB_NAME);
    }

    @After
    public void tearDown() {
        if (helper != null) {
            helper.close();
        }
    }

    private DaoSession openSession() {
        helper = new DbUpgradeHelper(app, DB_NAME, null);
        // getWritableDatabase is where creation or upgrade happens, before DaoMaster wraps the
        // connection.
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        // sqlite_master also lists internal tables such as android_metadata, so the check below
        // uses containsAll, not equality.
        Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    @Test
    public void newInstallIsCreatedAtSchemaVersionAndKeepsLoginUserAndDoors() {
        DaoSession session = openSession();
        SQLiteDatabase db = helper.getWritableDatabase();
        // A new file is created straight at the current schema version, with no upgrade steps.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        assertTrue(tables(db).containsAll(Arrays.asList("USER_BEAN", "PUNIT", "GUARD_BEAN",
                "PATROL_DEVICE", "PATROL_STATICON", "PATROL_STATION_BEAN", "GPS_BEAN", "PATROL_POINT",
                "PATROL_SIGN_RECORD", "VISITORS_INFO")));

        // login stores the user; App.getCurrentUser reads the first row back
        UserBean user = new UserBean();
        user.setPmuid("12");
        user.setPunitId("3");
        user.setRealName("张三");
        user.setRyToken("token");
        session.getUserBeanDao().insert(user);
        user.setPunitName("示例小区");
        // insert set the key on the bean, so update writes the same row.
        session.getUserBeanDao().update(user);
        // detachAll empties greenDAO's identity scope, so the query reads the row from disk
        // instead of returning the cached object.
        session.getUserBeanDao().detachAll();
        UserBean current = session.getUserBeanDao().queryBuilder().build().list().get(0);
        assertEquals("12", current.getPmuid());
        assertEquals("示例小区", current.getPunitName());
        assertEquals("token", current.getRyToken());

        // the door list is cached and found by serial as GuardDoorPresenter does
        GuardBean door = new GuardBean();
        door.setSn("A1B2C3D4E5F6");
        door.setDcName("东门");
        door.setHobotType(2);
        // Mun is set but reads back null below: it is not stored as a column.
        door.setMun("not stored");
        session.getGuardBeanDao().insert(door);
        session.getGuardBeanDao().detachAll();
        List<GuardBean> found = session.getGuardBeanDao().queryBuilder()
                .where(GuardBeanDao.Properties.Sn.like("%C3D4%")).list();
        assertEquals(1, found.size());
        assertEquals("东门", found.get(0).getDcName());
        assertEquals(2, found.get(0).getHobotType());
        assertNull(found.get(0).getMun());
    }

    @Test
    public void upgradeFrom22KeepsUserDoorAndPatrolRows() {
        File path = app.getDatabasePath(DB_NAME);
        // The databases directory may not exist yet on a fresh application, and
        // openOrCreateDatabase needs it.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // USER_BEAN as version 22 had it: the columns up to PM_ROLE_NAME
        old.execSQL("CREATE TABLE \"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PUNIT_ID\" TEXT,\"PUNIT_NAME\" TEXT,\"PMUID\" TEXT,\"ISDM\" TEXT,\"PM_ROLE\" TEXT,\"REAL_NAME\" TEXT,\"HXUSER\" TEXT,\"HXPASS\" TEXT,\"HX_ROOM_ID\" TEXT,\"PUNIT_ADDR\" TEXT,\"IS_REG\" TEXT,\"YZX_LOGIN_TOKEN\" TEXT,\"YZX_USER_ID\" TEXT,\"YZX_GROUP_ID\" TEXT,\"IS_ADMIN\" TEXT,\"PM_ROLE_NAME\" TEXT);");
        old.execSQL("INSERT INTO USER_BEAN (PUNIT_ID, PUNIT_NAME, PMUID, REAL_NAME, IS_ADMIN) VALUES ('3', '示例小区', '12', '张三', '1')");
        old.execSQL("CREATE TABLE \"GUARD_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DC_NAME\" TEXT,\"SN\" TEXT);");
        old.execSQL("INSERT INTO GUARD_BEAN (DC_NAME, SN) VALUES ('东门', 'A1B2C3D4E5F6')");
        old.execSQL("CREATE TABLE \"PATROL_DEVICE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MAC\" TEXT,\"TIME\" TEXT,\"IS_UP\" INTEGER NOT NULL );");
        old.execSQL("INSERT INTO PATROL_DEVICE (MAC, TIME, IS_UP) VALUES ('AABBCCDDEEFF', '1600000000', 1)");
        // The version is written into the file, and it is what the helper compares with
        // SCHEMA_VERSION.
        old.setVersion(22);
        old.close();

        DaoSession session = openSession();
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());

        UserBean user = session.getUserBeanDao().queryBuilder().build().list().get(0);
        assertEquals("12", user.getPmuid());
        assertEquals("示例小区", user.getPunitName());
        assertEquals("1", user.getIsAdmin());
        // The kept row has no value in the column the upgrade added. Writing one below shows that
        // the column now exists.
        assertNull(user.getRyToken());
        user.setRyToken("token");
        session.getUserBeanDao().update(user);

        GuardBean door = session.getGuardBeanDao().queryBuilder().build().list().get(0);
        assertEquals("A1B2C3D4E5F6", door.getSn());
        // GUARD_BEAN had no column for HobotType, and the kept row reads 0 for it.
        assertEquals(0, door.getHobotType());

        PatrolDevice device = session.getPatrolDeviceDao().queryBuilder().build().list().get(0);
        assertEquals("AABBCCDDEEFF", device.getMac());
        // IS_UP 1 reads as true, and the count missing from the old table reads 0.
        assertTrue(device.getIsUp());
        assertEquals(0, device.getCount());

        // tables of later versions are there to take offline sign-ins
        PatrolSignRecordDB sign = new PatrolSignRecordDB();
        sign.setSn("AABBCCDDEEFF");
        sign.setPmuid(12);
        sign.setSignTime(1600000000L);
        sign.setName("1号岗");
        sign.setPunitId(3);
        session.getPatrolSignRecordDBDao().insert(sign);
        // Inserting into a table absent from version 22 shows the upgrade created it.
        assertEquals(1, session.getPatrolSignRecordDBDao().count());
    }

    @Test
    public void upgradeFrom29AddsSignRecordColumnsAndKeepsOfflineSignIns() {
        File path = app.getDatabasePath(DB_NAME);
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Passing false means no IF NOT EXISTS; that works because setUp deleted the file. Every
        // current table is made, then PATROL_SIGN_RECORD is swapped for its four-column version 29
        // shape.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("DROP TABLE PATROL_SIGN_RECORD");
        old.execSQL("CREATE TABLE \"PATROL_SIGN_RECORD\" (\"_id\" INTEGER PRIMARY KEY ,\"SN\" TEXT NOT NULL,\"PMUID\" INTEGER NOT NULL ,\"SIGN_TIME\" INTEGER NOT NULL );");
        old.execSQL("INSERT INTO PATROL_SIGN_RECORD (SN, PMUID, SIGN_TIME) VALUES ('AABBCCDDEEFF', 12, 1600000000)");
        old.setVersion(29);
        old.close();

        DaoSession session = openSession();
        List<PatrolSignRecordDB> list = session.getPatrolSignRecordDBDao().queryBuilder()
                .where(PatrolSignRecordDBDao.Properties.Pmuid.eq(12)).list();
        assertEquals(1, list.size());
        assertEquals("AABBCCDDEEFF", list.get(0).getSn());
        assertEquals(1600000000L, list.get(0).getSignTime());
        // Name is a column the upgrade added, so the kept row has none yet.
        assertNull(list.get(0).getName());

        list.get(0).setName("1号岗");
        list.get(0).setPname("张三");
        session.getPatrolSignRecordDBDao().update(list.get(0));
        // After detachAll the re-read comes from disk, showing that Pname was stored.
        session.getPatrolSignRecordDBDao().detachAll();
        assertEquals("张三", session.getPatrolSignRecordDBDao().queryBuilder().build().list().get(0).getPname());
    }
}
