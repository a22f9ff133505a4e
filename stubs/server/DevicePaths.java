// Stand-in for the app's API server: door controllers and door opening, indoor extensions, parking devices, meter
// cameras, legal (authorised) devices, device types, the staff's door authorisation; commands sent to a device are
// recorded in "deviceCommands" and answered as the controller would.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static server.AccountPaths.account;
import static server.AccountPaths.punitId;
import static server.AccountPaths.realName;
import static server.ApiServer.on;

final class DevicePaths {

    private DevicePaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    /** Records a command for a device; an offline device answers as the controller would not. */
    static JSONObject command(JSONObject device, String action, String by, JSONObject extra) {
        if (device.containsKey("online") && !device.getBooleanValue("online")) {
            throw ApiError.fail("设备不在线");
        }
        JSONObject c = new JSONObject(true);
        c.put("action", action);
        c.put("sn", device.getString("sn"));
        c.put("deviceId", device.get("id"));
        c.put("by", by);
        c.put("time", Tables.nowText());
        if (extra != null) c.putAll(extra);
        c.put("result", "ok");
        return t().insert("deviceCommands", c);
    }

    static String createTimeStr(JSONObject row) {
        long ms = row.getLongValue("createTime");
        return ms > 0 ? Tables.format(ms, "yyyy-MM-dd HH:mm") : "";
    }

    static JSONObject door(JSONObject d) {
        JSONObject o = (JSONObject) d.clone();
        o.put("createTime", d.getLongValue("createTime") / 1000); // in seconds, as the app formats it
        o.put("createTimeStr", createTimeStr(d));
        o.put("createDateStr", createTimeStr(d));
        long last = d.getLongValue("lastOnLineTime");
        o.put("lastOnlineTimeStr", last > 0 ? Tables.format(last, "yyyy-MM-dd HH:mm") : "");
        JSONObject ch = t().find("doorChannels", "id", d.getString("dchId"));
        o.put("dcName", ch != null ? ch.getString("dcName") : d.getString("dname"));
        o.put("buName", ch != null ? ch.getString("buName") : "");
        return o;
    }

    private static JSONArray doors(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject d : rows) out.add(door(d));
        return out;
    }

    private static JSONObject withDates(JSONObject row) {
        JSONObject o = (JSONObject) row.clone();
        o.put("createDate", row.getLongValue("createTime"));
        o.put("createDateStr", createTimeStr(row));
        return o;
    }

    private static JSONObject newDevice(String punitId, String pmuid, String sn) {
        if (sn == null) throw ApiError.missing("sn");
        JSONObject d = new JSONObject(true);
        d.put("punitId", punitId);
        d.put("sn", sn);
        d.put("createUid", pmuid);
        d.put("createTime", System.currentTimeMillis());
        return d;
    }

    private static void unique(String table, String sn) {
        if (t().find(table, "sn", sn) != null) throw ApiError.fail("该设备已添加");
    }

    private static JSONObject meter(JSONObject m) {
        JSONObject o = withDates(m);
        // a meter camera is bound to a room: brId is the room's burId
        o.put("brName", ResidentPaths.roomAddress(m.getString("brId")));
        long photo = m.getLongValue("photoDate");
        o.put("photoDateStr", photo > 0 ? Tables.format(photo, "yyyy-MM-dd HH:mm") : "");
        o.put("stateStr", m.getIntValue("state") == 1 ? "已注册" : "未注册");
        o.put("unregistered", m.getIntValue("state") != 1);
        return o;
    }

    static void register() {
        // door controllers
        on("getDeviceDoors", r -> {
            String punitId = punitId(r);
            String sn = r.str("sn");
            return doors(Tables.page(t().where("doorDevices", d -> Tables.same(d, "punitId", punitId)
                    && Tables.matches(d, sn, "sn", "dname", "bleMac")), r.page(), r.size()));
        });
        on("addDeviceDoor", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String mac = r.need("bleMac");
            unique("doorDevices", mac);
            JSONObject d = newDevice(punitId, pmuid, mac);
            d.put("bleMac", mac);
            d.put("dname", r.need("dname"));
            if (r.has("dchId")) d.put("dchId", t().need("doorChannels", r.need("dchId"), "门禁通道").getIntValue("id"));
            d.put("blueName", r.str("blueName"));
            d.put("typeName", "门口机");
            d.put("dtype", "1");
            d.put("online", true);
            d.put("lastOnLineTime", System.currentTimeMillis());
            return door(t().insert("doorDevices", d));
        });
        on("addDevicePvi", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String mac = r.need("bleMac");
            unique("doorDevices", mac);
            JSONObject d = newDevice(punitId, pmuid, mac);
            d.put("bleMac", mac);
            d.put("dname", r.need("dname"));
            d.put("chId", t().need("parkChannels", "chId", r.need("chId"), "停车场通道").getString("chId"));
            d.put("enterType", r.str("enterType"));
            d.put("hardwareType", r.str("hardwareType"));
            d.put("typeName", "道闸控制器");
            d.put("dtype", "2");
            d.put("online", true);
            return door(t().insert("doorDevices", d));
        });
        on("updateDeviceDoor", r -> {
            punitId(r);
            JSONObject d = t().need("doorDevices", r.need("deviceId"), "门禁设备");
            d.put("dname", r.need("dname"));
            if (r.has("bleMac")) {
                d.put("bleMac", r.str("bleMac"));
                d.put("sn", r.str("bleMac"));
            }
            return door(d);
        });
        on("delDeviceDoor", r -> {
            JSONObject d = t().need("doorDevices", r.need("id"), "门禁设备");
            t().remove("doorDevices", d);
            return null;
        });
        on("rebootDoorRemote", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject d = t().need("doorDevices", r.need("id"), "门禁设备");
            command(d, "reboot", pmuid, null);
            return null;
        });
        on("getDoorTypeList", r -> t().rows("doorTypes"));

        // the doors a staff member opens (GuardBean rows), remote opening and the open log
        on("getDoorChannel", r -> {
            String punitId = punitId(r);
            account(r);
            List<String> sns = r.list("sns");
            JSONArray out = new JSONArray();
            for (JSONObject d : t().where("doorDevices", d -> Tables.same(d, "punitId", punitId) && "1".equals(d.getString("dtype"))
                    && (r.num("isAll", 1) == 1 || sns.contains(d.getString("sn"))))) {
                JSONObject o = door(d);
                JSONObject g = new JSONObject(true);
                g.put("dcName", o.getString("dcName"));
                g.put("sn", d.getString("sn"));
                g.put("dname", d.getString("dname"));
                g.put("dtype", d.getString("dtype"));
                g.put("dcn", d.getString("dchId"));
                g.put("buName", o.getString("buName"));
                g.put("hobotType", d.getIntValue("hobotType"));
                g.put("deviceId", d.getString("id"));
                g.put("yzxUserId", d.getString("yzxUserId"));
                out.add(g);
            }
            return out;
        });
        on("openDoorRemote", r -> {
            punitId(r);
            // the app sends the door's Bluetooth MAC (with colons); serials are kept without them
            String mac = r.need("bleMac").replace(":", "").toUpperCase();
            List<JSONObject> found = t().where("doorDevices", x -> mac.equals(String.valueOf(x.getString("sn")).replace(":", "").toUpperCase()));
            if (found.isEmpty()) throw ApiError.unknown("门禁设备");
            JSONObject d = found.get(0);
            JSONObject extra = new JSONObject();
            extra.put("seq", r.str("seq"));
            extra.put("mobile", r.str("mobile"));
            command(d, "openDoor", r.str("mobile"), extra);
            return null;
        });
        on("uploadOpenLog", r -> {
            JSONObject l = new JSONObject(true);
            l.put("bleMac", r.need("bleMac"));
            l.put("mobile", r.need("mobile"));
            l.put("openType", r.num("openType", 0));
            l.put("ioType", r.num("ioType", 0));
            l.put("openStatus", r.num("openStatus", 0));
            l.put("openTime", r.num("openTime", 0L));
            return t().insert("openLogs", l);
        });

        // indoor extensions
        on("getIndoorList", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject d : Tables.page(t().where("indoors", d -> Tables.same(d, "punitId", punitId)
                    && Tables.matches(d, r.str("sn"), "sn", "name", "burName")), r.page(), r.size())) {
                out.add(withDates(d));
            }
            return out;
        });
        on("addIndoor", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String sn = r.need("sn");
            unique("indoors", sn);
            JSONObject room = t().need("rooms", "burId", r.need("burId"), "房屋");
            JSONObject d = newDevice(punitId, pmuid, sn);
            d.put("indoorId", t().nextId("indoors", "indoorId"));
            d.put("name", r.need("name"));
            d.put("model", r.str("model"));
            d.put("burId", room.getIntValue("burId"));
            d.put("burName", ResidentPaths.roomAddress(room.getString("burId")));
            d.put("sort", r.num("sort", 0));
            return withDates(t().insert("indoors", "indoorId", d));
        });
        on("editIndoor", r -> {
            JSONObject d = t().need("indoors", "indoorId", r.need("indoorId"), "室内机");
            d.put("name", r.need("name"));
            d.put("sort", r.num("sort", d.getIntValue("sort")));
            return withDates(d);
        });
        on("deleteIndoor", r -> {
            t().remove("indoors", t().need("indoors", "indoorId", r.need("indoorId"), "室内机"));
            return null;
        });
        on("getDeviceTypes", r -> {
            String type = r.need("type");
            return Tables.array(t().where("deviceTypes", d -> Tables.same(d, "kind", type)));
        });

        // parking devices
        on("findDeviceOfParking", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject d : Tables.page(t().where("parkingDevices", d -> Tables.same(d, "punitId", punitId)
                    && Tables.matches(d, r.str("keyword"), "sn", "name", "channelName")), r.page(), r.size())) {
                out.add(withDates(d));
            }
            return out;
        });
        on("addDeviceOfParking", r -> {
            String punitId = punitId(r);
            String sn = r.need("sn");
            unique("parkingDevices", sn);
            JSONObject ch = t().need("parkChannels", "chId", r.need("channelid"), "停车场通道");
            JSONObject d = newDevice(punitId, r.str("createuid"), sn);
            d.put("name", r.need("dname"));
            d.put("dtype", r.str("dtype"));
            d.put("model", r.str("model"));
            d.put("channelId", ch.getIntValue("chId"));
            d.put("channelName", ch.getString("cname"));
            return withDates(t().insert("parkingDevices", d));
        });
        on("updateDeviceOfParking", r -> {
            JSONObject d = t().need("parkingDevices", r.need("deviceId"), "停车场设备");
            JSONObject ch = t().need("parkChannels", "chId", r.need("channelid"), "停车场通道");
            d.put("name", r.need("dname"));
            d.put("channelId", ch.getIntValue("chId"));
            d.put("channelName", ch.getString("cname"));
            return withDates(d);
        });
        on("delDeviceOfParking", r -> {
            t().remove("parkingDevices", t().need("parkingDevices", r.need("deviceId"), "停车场设备"));
            return null;
        });

        // meter cameras ("can devices")
        on("findCanDevices", r -> {
            String punitId = punitId(r);
            int state = r.num("state", -1);
            JSONArray out = new JSONArray();
            for (JSONObject m : Tables.page(t().where("canDevices", m -> Tables.same(m, "punitId", punitId)
                    && (state == -1 || m.getIntValue("state") == state)
                    && Tables.matches(m, r.str("alias"), "alias", "sn")), r.page(), r.size())) {
                out.add(meter(m));
            }
            return out;
        });
        on("saveCanDevice", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String sn = r.need("sn");
            unique("canDevices", sn);
            t().need("rooms", "burId", r.need("brId"), "房屋");
            JSONObject m = newDevice(punitId, pmuid, sn);
            m.put("id", t().nextId("canDevices", "id"));
            m.put("brId", r.needNum("brId"));
            m.put("alias", r.need("alias"));
            m.put("state", 0);
            m.put("online", true);
            return meter(t().insert("canDevices", m));
        });
        on("updateCanDevice", r -> {
            JSONObject m = t().need("canDevices", r.need("deviceId"), "抄表设备");
            t().need("rooms", "burId", r.need("brId"), "房屋");
            m.put("brId", r.needNum("brId"));
            m.put("alias", r.need("alias"));
            return meter(m);
        });
        on("deleteCanDevice", r -> {
            t().remove("canDevices", t().need("canDevices", r.need("deviceId"), "抄表设备"));
            return null;
        });
        on("getCanDevicePhoto", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject m = t().need("canDevices", r.need("deviceId"), "抄表设备");
            command(m, "capture", pmuid, null);
            JSONObject log = new JSONObject(true);
            log.put("deviceId", m.getIntValue("id"));
            log.put("photoUrl", m.getString("sampleUrl"));
            log.put("photoNum", m.getString("photoNum"));
            log.put("photoDate", System.currentTimeMillis());
            log.put("photoDateStr", Tables.nowText());
            t().insert("canDevicePhotos", log);
            m.put("photoDate", log.getLongValue("photoDate"));
            return null;
        });
        on("getCanDevicePhotoUrl", r -> {
            JSONObject m = t().need("canDevices", r.need("deviceId"), "抄表设备");
            JSONObject last = null;
            for (JSONObject p : t().where("canDevicePhotos", p -> Tables.same(p, "deviceId", m.getString("id")))) last = p;
            JSONObject o = new JSONObject(true);
            o.put("photoUrl", last != null ? last.getString("photoUrl") : null);
            return o;
        });
        on("getCanDevicePhotoLog", r -> {
            JSONObject m = t().need("canDevices", r.need("deviceId"), "抄表设备");
            List<JSONObject> rows = t().where("canDevicePhotos", p -> Tables.same(p, "deviceId", m.getString("id")));
            rows.sort((x, y) -> Long.compare(y.getLongValue("photoDate"), x.getLongValue("photoDate")));
            return Tables.array(Tables.page(rows, r.page(), r.size()));
        });
        on("setCanDeviceRegisterSuc", r -> {
            JSONObject m = t().need("canDevices", r.need("deviceId"), "抄表设备");
            m.put("photoNum", r.need("photoNum"));
            m.put("state", 1);
            return meter(m);
        });

        // legal (authorised) devices
        on("getLegalDeviceType", r -> t().rows("legalDeviceTypes"));
        on("getLegalDevicePage", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            int type = r.num("type", -1);
            boolean all = r.num("isAll", 0) == 1;
            JSONArray out = new JSONArray();
            for (JSONObject d : Tables.page(t().where("legalDevices", d -> Tables.same(d, "punitId", punitId)
                    && (type == -1 || d.getIntValue("type") == type) && (all || Tables.same(d, "pmuid", pmuid))
                    && Tables.matches(d, r.str("sn"), "sn")), r.page(), r.size())) {
                JSONObject o = withDates(d);
                o.put("userName", realName(d.getString("pmuid")));
                JSONObject ty = t().find("legalDeviceTypes", "type", d.getString("type"));
                o.put("typeText", ty != null ? ty.getString("name") : "");
                out.add(o);
            }
            return out;
        });
        on("addLegalDevice", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String sn = r.need("sn");
            t().need("legalDeviceTypes", "type", r.need("type"), "设备类型");
            unique("legalDevices", sn);
            JSONObject d = newDevice(punitId, pmuid, sn);
            d.put("pmuid", pmuid);
            d.put("type", r.needNum("type"));
            return withDates(t().insert("legalDevices", d));
        });

        // the staff's door authorisation over units
        on("getPmAuthList", r -> {
            JSONObject a = account(r);
            JSONArray auth = a.getJSONArray("dcPunitIds");
            JSONArray out = new JSONArray();
            for (Object o : AccountPaths.punits(a, null)) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                boolean on = auth != null && (auth.contains(p.getString("punitId")) || auth.contains(p.getInteger("punitId")));
                p.put("isAuth", on ? 1 : 0);
                p.put("checked", on);
                out.add(p);
            }
            return out;
        });
        on("authDcToPunits", r -> {
            JSONObject a = account(r);
            JSONArray ids = new JSONArray();
            for (String id : r.list("punitIds")) {
                t().need("punits", "punitId", id, "小区");
                ids.add(id);
            }
            a.put("dcPunitIds", ids);
            return null;
        });
    }
}
