/*
 * Parses server JSON into message, patrol and check beans and checks the rules that later code
 * relies on. Message type numbers map to MessageType values, with null for an unknown number.
 * Scanned MACs are normalised by formatMacAddress into the keys that PatrolPointDB.format and
 * PatrolMgSn.format build. The answer chosen on a check item comes back out of getResult as the
 * JSON the server reads.
 */
package com.meltevel.intellectualproperty.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.bean.message.Message;
import com.meltevel.intellectualproperty.bean.message.MessageType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgSn;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.utils.MacAddressUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Rules of the beans that jobs rest on: message types open their detail screens, scanned beacon
 * MACs find stored patrol points, check answers are sent as the server reads them.
 */
public class BeanRulesTest {

    @Test
    public void messageTypeComesFromTheServersTypeAndUnknownOpensNothing() {
        List<Message> list = JSON.parseArray("[{\"id\":7,\"type\":4,\"detailId\":31,\"isRead\":0},"
                + "{\"id\":8,\"type\":99,\"isRead\":1}]", Message.class);
        // Type 4 maps to PatrolTask. The second message's 99 matches no type and gives null, so no
        // detail screen can be chosen for it.
        assertSame(MessageType.PatrolTask, list.get(0).getMessageType());
        assertEquals(31, list.get(0).getDetailId());
        // isRead comes from the 0 or 1 in isRead.
        assertEquals(false, list.get(0).isRead());
        assertNull(list.get(1).getMessageType());
        assertTrue(list.get(1).isRead());
    }

    @Test
    public void scannedBeaconMacFindsStoredPointAndPatrolSn() {
        // The scan is colon-separated lower case. Both maps below find it under this formatted
        // key, whether the stored sn is upper case without colons or lower case with colons.
        String scanned = MacAddressUtils.formatMacAddress("a1:b2:c3:d4:e5:f6");

        PatrolPointDB point = new PatrolPointDB();
        point.setSn("A1B2C3D4E5F6");
        point.setName("1号岗");
        Map<String, PatrolPointDB> points = PatrolPointDB.format(Arrays.asList(point));
        assertSame(point, points.get(scanned));

        List<PatrolMgSn> sns = JSON.parseArray("[{\"sn\":\"a1:b2:c3:d4:e5:f6\",\"name\":\"1号岗\"}]", PatrolMgSn.class);
        Map<String, PatrolMgSn> map = PatrolMgSn.format(sns);
        // setElectricity returns the bean itself, so the call chains, and the value stays on the
        // bean held in the map.
        assertEquals("1号岗", map.get(scanned).setElectricity(80).getName());
        assertEquals(80, map.get(scanned).getElectricity());
    }

    @Test
    public void checkAnswersAreSentWithTheChosenTermAndInput() {
        // One record with two items. The first has a default term and an abnormal term; the second
        // has no terms.
        PatrolMgClock clock = JSON.parseObject("{\"id\":5,\"name\":\"消防栓\",\"type\":2,\"recordList\":[{\"recordId\":9,"
                + "\"itemList\":[{\"id\":1,\"name\":\"水压\",\"terms\":[{\"name\":\"正常\",\"isDefault\":1},{\"name\":\"异常\",\"abnormal\":1}]},"
                + "{\"id\":2,\"name\":\"外观\"}]}]}", PatrolMgClock.class);
        PatrolMgClock.Record record = clock.getRecordList().get(0);
        PatrolMgClock.Record.Item pressure = record.getItemList().get(0);
        // nothing chosen yet: the answer fragment then falls back to the default term
        assertEquals(-1, pressure.getOptionPosition());
        // Position 1 picks the second term, the one marked abnormal.
        pressure.setOptionPosition(1);
        pressure.setInputValue("压力低");

        // getResult gives a JSON array string with one entry per item, in item order.
        JSONArray result = JSON.parseArray(record.getResult());
        JSONObject first = result.getJSONObject(0);
        assertEquals(1, first.getIntValue("id"));
        assertEquals("异常", first.getString("name"));
        assertEquals(1, first.getIntValue("abnormal"));
        assertEquals("压力低", first.getString("inputValue"));
        // An item with nothing chosen and no terms sends an empty name, not a missing one.
        assertEquals("", result.getJSONObject(1).getString("name"));
    }
}
