/*
 * Drives the device-authorisation and door-authorisation screens through their route keys.
 * DeviceTestSupport supplies the logged-in account with pmuid 101, ApiServer, and helpers that
 * build each started screen. The scanner never runs a camera: its answer is injected either as an
 * activity result or by calling onScanResult with a JSON string. Outcomes are read from the rows
 * on screen, the tables ApiServer keeps, toasts, and the text of the select-all button.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.module.deviceAuth.activity.DeviceAuthActivity;
import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthListActivity;
import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthResultActivity;
import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthorizedListActivity;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.testsupport.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Device authorisation (activity://DeviceAuthActivity, from the tool box): a scanned serial is registered on the
 * server and listed. Door authorisation (activity://DoorAuthListActivity, from the work bench): the units chosen get
 * the staff member's door permission, and the records show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthTest extends DeviceTestSupport {

    @Test
    public void scannedSerialIsRegisteredAndListed() throws Exception {
        DeviceAuthActivity screen = openRoute("activity://DeviceAuthActivity", DeviceAuthActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(list, R.id.sn).contains("LD0001"));
        // Row dates are checked only against a pattern, so the test does not depend on the stored
        // timestamp or the time zone.
        assertTrue(rowTexts(list, R.id.time).get(0).matches("添加信息：.*，\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        Tap.text("添加序列号");
        // The type picker is a dialog, so its list is looked up in the latest dialog rather than
        // in the activity.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("门口机", rowTexts(types, R.id.title).get(0));
        Tap.text("门口机");
        // Choosing the first type starts the scanner for a result, and its deviceType extra must
        // carry 1.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(1, scan.getIntExtra("deviceType", -1));
        DeviceQRCodeResult result = new DeviceQRCodeResult();
        result.setSn("LD0009");
        // The scanner's return is faked with a DeviceQRCodeResult holding serial LD0009 and type
        // 1. The confirm that follows accepts the registration dialog.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", result).putExtra("type", 1));
        confirm();

        waitUntil(() -> rowTexts(list, R.id.sn).contains("LD0009"));
        // The row stored for the new serial must carry the scanned type and pmuid 101 of the user
        // inserted in setUp.
        JSONObject row = ApiServer.tables().find("legalDevices", "sn", "LD0009");
        assertEquals(1, row.getIntValue("type"));
        assertEquals("101", row.getString("pmuid"));
    }

    @Test
    public void aCodeOfAnotherTypeIsRefusedByTheScanner() throws Exception {
        DeviceAuthActivity screen = openRoute("activity://DeviceAuthActivity", DeviceAuthActivity.class);
        waitUntil(() -> rowTexts(screen.findViewById(R.id.recyclerView), R.id.sn).contains("LD0001"));
        Tap.text("添加序列号");
        Tap.text("门口机");
        // Here the real ScanActivity is built, so its own handling runs on a code whose JSON type
        // is IN.
        ScanActivity scan = started(ScanActivity.class);
        scan.onScanResult("{\"type\":\"IN\",\"sn\":\"E7\",\"m\":\"TI-100\"}");
        // idle runs the toast and anything else the result handling posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        // No view with the text 正在获取... may remain after the code is refused.
        assertNull(Tap.find("正在获取..."));
    }

    @Test
    public void selectAllAfterAFailedLoadSelectsNothing() throws Exception {
        // the server no longer knows the staff member: the list load is answered with an error
        ApiServer.tables().removeWhere("accounts", a -> "101".equals(a.getString("pmuid")));
        // With the account for pmuid 101 gone, the list request is refused. The toast 账号不存在 is the
        // signal that loading has ended.
        DoorAuthListActivity screen = openRoute("activity://DoorAuthListActivity", DoorAuthListActivity.class);
        waitUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        // No rows were loaded, so tapping 全选 must leave the button text unchanged. Selecting a row
        // turns it into 取消, as the next test shows.
        Tap.text("全选");
        assertEquals("全选", ((android.widget.TextView) screen.findViewById(R.id.allCheck)).getText().toString());
    }

    @Test
    public void chosenUnitsGetTheDoorPermission() throws Exception {
        DoorAuthListActivity screen = openRoute("activity://DoorAuthListActivity", DoorAuthListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(list, R.id.title).size() > 1);
        // Takes the second title, so the test needs at least two rows and depends on the row order
        // the server returns.
        String unit = rowTexts(list, R.id.title).get(1);
        // Asks for a fresh layout before the tap, so the row is found where the screen itself
        // places it.
        list.requestLayout();
        Tap.text(unit);
        // Choosing a single unit already flips the select-all button to 取消.
        assertEquals("取消", ((android.widget.TextView) screen.findViewById(R.id.allCheck)).getText().toString());
        Tap.text("完成");
        confirm();

        // The screen finishing marks that the grant request returned. Only then is the account's
        // dcPunitIds checked for exactly one unit.
        waitUntil(screen::isFinishing);
        JSONObject account = ApiServer.tables().find("accounts", "pmuid", "101");
        assertEquals(1, account.getJSONArray("dcPunitIds").size());
        // The result screen is built from the next started intent, and its 查看授权记录 button in turn
        // starts the records list.
        DoorAuthResultActivity result = started(DoorAuthResultActivity.class);
        Tap.text("查看授权记录");
        DoorAuthorizedListActivity records = started(DoorAuthorizedListActivity.class);
        RecyclerView authorized = records.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(authorized, R.id.title).contains(unit));
        // States are matched by position, so the state at the chosen unit's index must be 已授权
        // while some other row still shows 未授权.
        int i = rowTexts(authorized, R.id.title).indexOf(unit);
        assertEquals("已授权", rowTexts(authorized, R.id.state).get(i));
        assertTrue(rowTexts(authorized, R.id.state).contains("未授权"));
    }
}
