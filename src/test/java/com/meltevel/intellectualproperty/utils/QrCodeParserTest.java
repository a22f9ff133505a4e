/*
 * The parser reports through a callback, and parse() records each call as an {isSuccess, result}
 * pair. Because parse() returns the list as soon as parseDeviceQrCode returns, these tests also
 * require the callback to run synchronously and exactly once.
 */
package com.meltevel.intellectualproperty.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Reading the QR code printed on a device when it is added: which codes fit which device type. */
public class QrCodeParserTest {

    private static List<Object[]> parse(DeviceTypeEm type, String code) {
        final List<Object[]> calls = new ArrayList<>();
        QrCodeParser.parseDeviceQrCode(type, code, new QrCodeParser.QrCodeCallback() {
            @Override
            public void onResult(boolean isSuccess, DeviceQRCodeResult result) {
                calls.add(new Object[]{isSuccess, result});
            }
        });
        return calls;
    }

    /**
     * Checks that there was exactly one call with the expected flag and returns its result, which
     * can be non-null even on failure.
     */
    private static DeviceQRCodeResult only(List<Object[]> calls, boolean success) {
        assertEquals(1, calls.size());
        assertEquals(success, calls.get(0)[0]);
        return (DeviceQRCodeResult) calls.get(0)[1];
    }

    @Test
    public void readsTheSnAndModelOfACodeForItsDeviceType() {
        DeviceQRCodeResult door = only(parse(DeviceTypeEm.Door, "{\"type\":\"EN\",\"sn\":\"D0001\"}"), true);
        assertEquals("D0001", door.getSn());
        assertEquals("EN", door.getType());

        DeviceQRCodeResult extension = only(parse(DeviceTypeEm.Extension, "{\"type\":\"IN\",\"sn\":\"E7\",\"m\":\"TI-100\"}"), true);
        assertEquals("E7", extension.getSn());
        assertEquals("TI-100", extension.getModel());

        DeviceQRCodeResult patrol = only(parse(DeviceTypeEm.Patrol, "{\"sn\":\"P9\"}"), true);
        assertEquals("P9", patrol.getSn());
    }

    @Test
    public void aCodeOfAnotherDeviceTypeFails() {
        // A code with type, sn and model is refused for a door, and a code with only an sn is
        // refused for an extension even though a patrol accepts it.
        only(parse(DeviceTypeEm.Door, "{\"type\":\"IN\",\"sn\":\"E7\",\"m\":\"TI-100\"}"), false);
        only(parse(DeviceTypeEm.Extension, "{\"sn\":\"P9\"}"), false);
    }

    @Test
    public void plainTextIsTakenAsTheSnAndBlankOrKeylessCodesFail() {
        // Text that is not JSON is taken whole as the SN; a blank code fails with a result whose
        // SN is null.
        assertEquals("A1B2C3", only(parse(DeviceTypeEm.Door, "A1B2C3"), true).getSn());
        assertNull(only(parse(DeviceTypeEm.Door, "  "), false).getSn());
        // JSON without an sn key fails; only the flag of the first call is checked here.
        assertFalse((Boolean) parse(DeviceTypeEm.Door, "{\"id\":1}").get(0)[0]);
    }
}
