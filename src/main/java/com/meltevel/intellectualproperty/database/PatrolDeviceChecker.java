/*
 * Decides whether a patrol device with a given MAC, stored in the PatrolDevice table, counts as
 * reported. isMacUp scans all stored devices for the first one whose MAC matches, and asks
 * isWithinInterval whether that device's stored time is still inside the configured patrol
 * interval. Once the interval has passed, isWithinInterval marks the device up and restamps its
 * time before isMacUp reads the flag. Results are also left in the shared static fields checked
 * and lastDevice.
 */
package com.meltevel.intellectualproperty.database;

import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.bean.Config;
import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.List;

public class PatrolDeviceChecker {

    /**
     * False at the start of every isMacUp call, and true only once a matching device was found.
     */
    public static boolean checked;
    /**
     * The last matching device. It is not cleared when a later call finds no match.
     */
    public static PatrolDevice lastDevice;

    /**
     * 查询是否在数据库存在mac地址，以及是否上报
     */
    public static boolean isMacUp(String mac){
        // Returns true only for a matching device that is flagged up and whose interval has
        // elapsed. No match, a null mac, or any exception gives false.
        checked = false;
        try {
            List<PatrolDevice> list = App.getInstance().getDaoSession().getPatrolDeviceDao().queryBuilder().build().list();
            for (PatrolDevice patrolDevice : list) {
                if(mac.equals(patrolDevice.getMac())) {
                    // This must run before getIsUp: past the interval it sets isUp to true and
                    // saves the device, so the flag read next is already updated.
                    boolean timeDiff = isWithinInterval(patrolDevice.getTime(), patrolDevice);
                    boolean isUp = patrolDevice.getIsUp();
                    //上报并且已经停正
                    boolean result = isUp && !timeDiff;
                    checked = true;
                    lastDevice = patrolDevice;
                    return result;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached when no stored MAC equals the argument.
        return false;
    }

    private static boolean isWithinInterval(String time, PatrolDevice patrolDevice){
        // Interval in seconds, taken from the stored Config's patrol time in minutes. Without a
        // Config it defaults to 120. A patrol time of 5 gives 300.
        Config config = (Config) GuardPrefs.getObject(Utils.getApp(), "config_key");
        long patrolTime = 2 * 60; // default 2 minutes
        long nowTimestamp = System.currentTimeMillis()/1000;// ms --> s
        if(config != null){
            patrolTime = config.getPatrolTime() * 60;
        }
        try {
            // With a 300-second interval, a stored time of 1000 and a current time of 1200 differ
            // by 200, which is still inside the interval, so isMacUp returns false. A stored time
            // that does not parse as a long skips the update and returns false.
            long timeDiff = nowTimestamp - Long.parseLong(time);
            LogUtil.error("时间差:"+timeDiff+"/间隔时间："+patrolTime);
            if(timeDiff < patrolTime){
                //在间隔以内
                return true;
            }else{
                //恢复正常，更新时间
                patrolDevice.setIsUp(true);
                // The restamped time becomes the start of the next interval for this device.
                patrolDevice.setTime(DateUtils.currentTimestampString());
                App.getInstance().getDaoSession().getPatrolDeviceDao().update(patrolDevice);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (Exception e){

        }
        return false;
    }

}
