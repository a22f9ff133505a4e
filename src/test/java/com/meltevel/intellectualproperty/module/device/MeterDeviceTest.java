/*
 * Drives the device screen's meter page under Robolectric against the in-process ApiServer, using
 * helpers inherited from DeviceTestSupport. Every test opens DeviceActivity by its route and
 * reaches the single meter row through meterPage. It then taps a button in that row and takes over
 * each screen it starts with started, in the order the app starts them. Results are checked on
 * both sides: the server rows the screens wrote, read or seeded through ApiServer.tables(), and
 * the meter page's own list, which must refresh after each change.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterDebugActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterLogActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterRegisterActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterRegisterResultActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceModifyActivity;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceMeterFragment;
import com.meltevel.testsupport.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import server.ApiServer;

/**
 * Meter cameras on the device screen's meter page: registering the starting reading, remote capture from the debug
 * screen, the photo log, and an edit that must reload the meter page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeterDeviceTest extends DeviceTestSupport {

    /** The meter page, shown by tapping its tab (pages load when they become visible). */
    private RecyclerView meterPage(DeviceActivity devices) throws InterruptedException {
        Tap.text("抄表设备");
        RecyclerView list = pageList(devices, DeviceMeterFragment.class);
        // One title row marks the load as done, since the list is empty until the page fetches;
        // the tests then read index 0 and find the meter by its row name.
        waitUntil(() -> rowTexts(list, R.id.title).size() == 1);
        return list;
    }

    @Test
    public void startingReadingRegistersTheMeter() throws Exception {
        RecyclerView list = meterPage(openRoute("activity://DeviceActivity", DeviceActivity.class));
        assertEquals("房间名称: 1栋101室", rowTexts(list, R.id.label).get(0));
        // The register button of the named row is what starts the register screen taken over on
        // the next line.
        tapInRow(list, "1栋水表摄像头", R.id.register);
        DeviceMeterRegisterActivity register = started(DeviceMeterRegisterActivity.class);
        ((EditText) register.findViewById(R.id.etNum)).setText("36.5");
        Tap.text("提交");

        // The register screen finishes only once its submit has gone through, so the table is read
        // after this wait and not while the request is in flight.
        waitUntil(register::isFinishing);
        JSONObject meter = ApiServer.tables().find("canDevices", "id", 1);
        // State 1 is what the server row holds once the starting reading is registered, and the
        // typed text comes back unchanged as photoNum.
        assertEquals(1, meter.getIntValue("state"));
        assertEquals("36.5", meter.getString("photoNum"));
        started(DeviceMeterRegisterResultActivity.class);
        // The list fetched before the register screen opened must come to show the reading, which
        // shows the meter page reloaded after that screen closed.
        waitUntil(() -> rowTexts(list, R.id.num).contains("36.5"));
    }

    @Test
    public void debugScreenTakesARemotePhoto() throws Exception {
        RecyclerView list = meterPage(openRoute("activity://DeviceActivity", DeviceActivity.class));
        tapInRow(list, "1栋水表摄像头", R.id.register);
        DeviceMeterRegisterActivity register = started(DeviceMeterRegisterActivity.class);
        Tap.text("调试设备");
        DeviceMeterDebugActivity debug = started(DeviceMeterDebugActivity.class);
        // The debug screen shows the serial of the meter chosen on the register screen.
        assertEquals("CM0001", ((TextView) debug.findViewById(R.id.tvSn)).getText().toString());
        Tap.text("远程拍照");

        // Exactly one recorded capture command means a single tap sent a single remote capture.
        waitUntil(() -> commands("capture").size() == 1);
        // The button's label turns to the retake text once the capture has completed, and the
        // table check after it expects one stored photo.
        waitUntil(() -> ((TextView) debug.findViewById(R.id.btnCommit)).getText().toString().startsWith("重新远程拍照"));
        assertEquals(1, ApiServer.tables().rows("canDevicePhotos").size());
    }

    @Test
    public void photoLogListsTheMetersPhotos() throws Exception {
        JSONObject photo = new JSONObject();
        photo.put("deviceId", 1);
        photo.put("photoUrl", ApiServer.baseUrl() + "files/sample.png");
        photo.put("photoNum", "35.0");
        photo.put("photoDate", 1717300000000L);
        ApiServer.tables().insert("canDevicePhotos", photo);
        // The meter is set to state 1 before the page loads, so it appears already registered, the
        // same state the first test leaves it in.
        ApiServer.tables().find("canDevices", "id", 1).put("state", 1);

        RecyclerView list = meterPage(openRoute("activity://DeviceActivity", DeviceActivity.class));
        tapInRow(list, "1栋水表摄像头", R.id.logList);
        DeviceMeterLogActivity log = started(DeviceMeterLogActivity.class);
        RecyclerView photos = log.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(photos, R.id.tvNum).size() == 1);
        // The row shows the seeded photoNum behind the reading label, and the time row is
        // formatted from photoDate.
        assertEquals("读数：35.0", rowTexts(photos, R.id.tvNum).get(0));
        assertTrue(rowTexts(photos, R.id.tvTime).get(0).startsWith("2024-06-02"));
    }

    /** The meter update used to report on the callback bound to the parking page's reload. */
    @Test
    public void meterEditedReloadsTheMeterPage() throws Exception {
        RecyclerView list = meterPage(openRoute("activity://DeviceActivity", DeviceActivity.class));
        tapInRow(list, "1栋水表摄像头", R.id.edit);
        DeviceModifyActivity edit = started(DeviceModifyActivity.class);
        ((EditText) edit.findViewById(R.id.name)).setText("101水表");
        Tap.text("保存");

        // The name field's text is saved as the meter's alias; waiting on the server first
        // separates a failed save from a page that did not reload.
        waitUntil(() -> "101水表".equals(ApiServer.tables().find("canDevices", "id", 1).getString("alias")));
        // The alias must appear as a row title in the list fetched before editing, which shows the
        // meter page reloaded.
        waitUntil(() -> rowTexts(list, R.id.title).contains("101水表"));
    }
}
