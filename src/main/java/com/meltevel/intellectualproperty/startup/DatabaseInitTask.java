/*
 * Opens the "property_db" database through DbUpgradeHelper, wraps the writable connection in a
 * DaoMaster and stores a new DaoSession on the App singleton, after ConfigInitTask as dependsOn
 * declares.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.database.DbUpgradeHelper;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 数据库初始化
 * </pre>
 */
public class DatabaseInitTask extends Task {

    private Context context;

    public DatabaseInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TaskTrace.begin(DatabaseInitTask.class);

        // The null argument selects SQLite's default cursor factory.
        SQLiteOpenHelper helper = new DbUpgradeHelper(context, "property_db", null);
        // getWritableDatabase opens or creates the file and runs any pending create or upgrade in
        // DbUpgradeHelper before DaoMaster receives it, so the session works on the current
        // schema.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        App.getInstance().setDaoSession(daoMaster.newSession());

        TaskTrace.end(DatabaseInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }

    /**
     * An upgrade from a database without USER_BEAN clears SpUtils, which ConfigInitTask sets up.
     */
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(ConfigInitTask.class);
        return classList;
    }
}
