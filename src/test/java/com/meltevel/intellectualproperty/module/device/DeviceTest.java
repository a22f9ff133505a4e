/*
 * Runs the device management screens against ApiServer's seeded tables through DeviceTestSupport.
 * openDoorList waits for the three seeded doors, rowTexts reads rows, and tapInRow and confirm act
 * on them. Screens started for a result, such as the serial and channel pickers, are never run:
 * the test hands a result intent straight back to the waiting activity. Each change is checked in
 * the server's tables by a key such as sn or id, and in the list by waiting for its new content.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceAddActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceDoorSearchActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceModifyActivity;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceExtensionFragment;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceParkingFragment;
import com.meltevel.intellectualproperty.module.menu.device.MyDeviceActivity;
import com.meltevel.testsupport.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.ApiServer;

/**
 * Device management as the work bench opens it (activity://DeviceActivity) and the add screen
 * (activity://DeviceAddActivity): lists show the server's devices; a door added, edited, rebooted or deleted reaches
 * the server's tables and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTest extends DeviceTestSupport {

    @Test
    public void doorTabListsTheServersDoors() throws Exception {
        RecyclerView list = openDoorList();
        // The three titles must appear in exactly this order, and the third door must show the 离线
        // status text.
        assertEquals("[1栋1单元门口机, 小区东门门口机, 2栋大门门口机]", rowTexts(list, R.id.title).toString());
        assertEquals("离线", rowTexts(list, R.id.device_status_text).get(2));
    }

    @Test
    public void extensionAndParkingTabsShowWhenEachDeviceWasAdded() throws Exception {
        DeviceActivity screen = openRoute("activity://DeviceActivity", DeviceActivity.class);
        Tap.text("分机设备");
        // Each tab's list is looked up only after its tab is tapped. pageList searches the
        // fragments the manager holds at that moment and throws when none matches.
        RecyclerView extensions = pageList(screen, DeviceExtensionFragment.class);
        waitUntil(() -> rowTexts(extensions, R.id.title).contains("101室分机"));
        // Only the first row's time is checked, and only against a pattern that ends at minutes.
        assertTrue(rowTexts(extensions, R.id.time).get(0).matches("添加时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        Tap.text("车场设备");
        RecyclerView parking = pageList(screen, DeviceParkingFragment.class);
        waitUntil(() -> rowTexts(parking, R.id.title).contains("东门入口道闸"));
        assertTrue(rowTexts(parking, R.id.time).get(0).matches("添加时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** My devices (activity://MyDeviceActivity, from the door-setup screens) shows the day each door was added. */
    @Test
    public void myDevicesShowWhenEachDoorWasAdded() throws Exception {
        MyDeviceActivity mine = openRoute("activity://MyDeviceActivity", MyDeviceActivity.class);
        RecyclerView list = mine.findViewById(R.id.my_device_rv);
        waitUntil(() -> !rowTexts(list, R.id.create_time_tv).isEmpty());
        // The expected text is formatted with seconds from the createTime of doorDevices row id 1,
        // in the JVM's default time zone, so the first row must be that door.
        long added = ApiServer.tables().find("doorDevices", "id", 1).getLongValue("createTime");
        assertEquals("添加时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(added)),
                rowTexts(list, R.id.create_time_tv).get(0));
    }

    @Test
    public void doorAddedReachesTheServerAndTheList() throws Exception {
        RecyclerView list = openDoorList();
        Tap.text("添加");
        DeviceAddActivity add = started(DeviceAddActivity.class);

        Tap.text("设备序列号");
        // Tapping 设备序列号 starts a picker for a result, and the test hands back sn D43639000007
        // directly.
        Intent sn = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(sn, Activity.RESULT_OK, new Intent().putExtra("sn", "D43639000007"));
        Tap.text("所属通道");
        Intent channel = shadowOf(add).getNextStartedActivityForResult().intent;
        // The channel answer carries a display name and dchId 1. The assertions below check only
        // the saved id, not the name.
        shadowOf(add).receiveResult(channel, Activity.RESULT_OK, new Intent().putExtra("name", "1栋1单元门").putExtra("dchId", 1));
        ((EditText) add.findViewById(R.id.name)).setText("1栋2单元门口机");
        Tap.text("保存");

        // The add screen finishing marks that the save returned. The table row is then found by
        // its serial.
        waitUntil(add::isFinishing);
        JSONObject row = ApiServer.tables().find("doorDevices", "sn", "D43639000007");
        assertEquals("1栋2单元门口机", row.getString("dname"));
        assertEquals(1, row.getIntValue("dchId"));
        waitUntil(() -> rowTexts(list, R.id.title).contains("1栋2单元门口机"));
    }

    @Test
    public void doorEditedFromTheListIsRenamedOnTheServer() throws Exception {
        RecyclerView list = openDoorList();
        // tapInRow scrolls to the row and clicks its edit view. The edit screen must show that
        // door's serial, D43639000002, before the rename.
        tapInRow(list, "小区东门门口机", R.id.edit);
        DeviceModifyActivity edit = started(DeviceModifyActivity.class);
        assertEquals("D43639000002", ((TextView) edit.findViewById(R.id.sn)).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("东门门口机");
        Tap.text("保存");

        // The server row with id 2 is polled until it carries the new name, then the list is
        // polled until it shows the new title.
        waitUntil(() -> "东门门口机".equals(ApiServer.tables().find("doorDevices", "id", 2).getString("dname")));
        waitUntil(() -> rowTexts(list, R.id.title).contains("东门门口机"));
    }

    @Test
    public void doorsNewSnShowsInTheListAfterAnEdit() throws Exception {
        RecyclerView list = openDoorList();
        tapInRow(list, "小区东门门口机", R.id.edit);
        DeviceModifyActivity edit = started(DeviceModifyActivity.class);
        Tap.text("设备序列号");
        Intent sn = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Only the serial changes here. The list's sn texts are joined into one string and
        // searched for the new value.
        shadowOf(edit).receiveResult(sn, Activity.RESULT_OK, new Intent().putExtra("sn", "D43639000009"));
        Tap.text("保存");

        waitUntil(() -> rowTexts(list, R.id.sn).toString().contains("D43639000009"));
    }

    @Test
    public void doorDeletedAndRebootedFromTheList() throws Exception {
        RecyclerView list = openDoorList();
        tapInRow(list, "1栋1单元门口机", R.id.restart);
        confirm();
        // A reboot leaves a deviceCommands row with action reboot, so the test checks the count of
        // such rows and the serial in the first one.
        waitUntil(() -> commands("reboot").size() == 1);
        assertEquals("D43639000001", commands("reboot").get(0).getString("sn"));

        tapInRow(list, "2栋大门门口机", R.id.delete);
        confirm();
        // Deletion shows as the list dropping to two rows and doorDevices no longer holding id 3.
        waitUntil(() -> rowTexts(list, R.id.title).size() == 2);
        assertEquals(null, ApiServer.tables().find("doorDevices", "id", 3));
    }

    /** The search screen's delete used to send the reboot command, and its restart called nothing. */
    @Test
    public void searchScreenDeletesAndRebootsTheDoorAsked() throws Exception {
        DeviceActivity devices = openRoute("activity://DeviceActivity", DeviceActivity.class);
        Tap.text("搜索");
        DeviceDoorSearchActivity search = started(DeviceDoorSearchActivity.class);
        ((EditText) search.findViewById(R.id.etKeyword)).setText("D4363900000");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(list, R.id.title).size() == 3);

        tapInRow(list, "小区东门门口机", R.id.restart);
        confirm();
        waitUntil(() -> commands("reboot").size() == 1);
        assertEquals("D43639000002", commands("reboot").get(0).getString("sn"));

        tapInRow(list, "小区东门门口机", R.id.delete);
        confirm();
        waitUntil(() -> rowTexts(list, R.id.title).size() == 2);
        assertEquals(null, ApiServer.tables().find("doorDevices", "id", 2));
        // The count is still 1 after the delete, which shows the delete sent no reboot command of
        // its own.
        assertEquals(1, commands("reboot").size());
    }
}
