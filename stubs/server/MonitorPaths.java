// Stand-in for the app's API server and the video cloud: the camera list and the commands sent from the camera page
// (open a door or a barrier, record a plate, reboot), meter readings, and the video cloud's token and capture paths.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.AccountPaths.account;
import static server.AccountPaths.punitId;
import static server.ApiServer.on;

final class MonitorPaths {

    private MonitorPaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    private static JSONObject video(JSONObject v) {
        JSONObject o = (JSONObject) v.clone();
        JSONObject app = t().find("cloudApps", "ysId", v.getString("ysId"));
        if (app != null) {
            o.put("appKey", app.getString("appKey"));
            o.put("appSecret", app.getString("appSecret"));
            o.put("accessToken", app.getString("accessToken"));
            o.put("expireTime", app.getLongValue("expireTime"));
        }
        JSONArray channels = new JSONArray();
        for (JSONObject c : t().where("parkChannels", c -> Tables.same(c, "videoId", v.getString("id")))) {
            JSONObject b = new JSONObject(true);
            b.put("id", c.getIntValue("chId"));
            b.put("cname", c.getString("cname"));
            b.put("in", c.getIntValue("enterType") == 1);
            channels.add(b);
        }
        o.put("channels", channels);
        JSONArray doors = new JSONArray();
        for (JSONObject d : t().where("doorDevices", d -> Tables.same(d, "videoId", v.getString("id")))) doors.add(DevicePaths.door(d));
        o.put("doors", doors);
        return o;
    }

    private static JSONObject barrier(Req r) {
        JSONObject ch = t().need("parkChannels", "chId", r.need("channelId"), "停车场通道");
        for (JSONObject d : t().where("parkingDevices", d -> Tables.same(d, "channelId", ch.getString("chId")))) return d;
        throw ApiError.fail("该通道未绑定道闸设备");
    }

    private static String lastReading(String burId, int type, String did, String beforeDate) {
        JSONObject last = null;
        for (JSONObject m : t().where("meterData", m -> Tables.same(m, "burId", burId) && m.getIntValue("meterType") == type
                && (did == null || Tables.same(m, "did", did)) && m.getString("date").compareTo(beforeDate) < 0)) {
            if (last == null || m.getString("date").compareTo(last.getString("date")) > 0) last = m;
        }
        return last != null ? last.getString("meterData") : null;
    }

    private static JSONObject reading(JSONObject m) {
        JSONObject o = (JSONObject) m.clone();
        String last = lastReading(m.getString("burId"), m.getIntValue("meterType"), m.getString("did"), m.getString("date"));
        o.put("lastData", last != null ? Double.valueOf(last) : 0d);
        o.put("usage", m.getDoubleValue("meterData") - (last != null ? Double.parseDouble(last) : 0d));
        o.put("meterTypeStr", t().object("meterTypes").getString(m.getString("meterType")));
        JSONObject device = m.getString("did") != null ? t().find("meterDevices", "id", m.getString("did")) : null;
        o.put("dname", device != null ? device.getString("dname") : "");
        o.put("address", ResidentPaths.roomAddress(m.getString("burId")));
        o.put("realName", AccountPaths.realName(m.getString("pmuid")));
        return o;
    }

    /** The video cloud's open API (token and capture); answers {"code": "200", "msg", "data"}. */
    static String cloud(String path, Map<String, String> form) {
        JSONObject o = new JSONObject(true);
        synchronized (t()) {
            if (path.endsWith("/token/get")) {
                JSONObject app = t().find("cloudApps", "appKey", form.get("appKey"));
                if (app == null || !String.valueOf(form.get("appSecret")).equals(app.getString("appSecret"))) {
                    o.put("code", "10017");
                    o.put("msg", "appKey或appSecret错误");
                    return JSON.toJSONString(o);
                }
                app.put("accessToken", "at." + UUID.randomUUID().toString().replace("-", ""));
                app.put("expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
                JSONObject data = new JSONObject(true);
                data.put("accessToken", app.getString("accessToken"));
                data.put("expireTime", app.getLongValue("expireTime"));
                o.put("code", "200");
                o.put("msg", "操作成功");
                o.put("data", data);
            } else if (path.endsWith("/device/capture")) {
                JSONObject app = t().find("cloudApps", "accessToken", form.get("accessToken"));
                if (app == null || app.getLongValue("expireTime") < System.currentTimeMillis()) {
                    o.put("code", "10002");
                    o.put("msg", "accessToken过期或异常");
                    return JSON.toJSONString(o);
                }
                JSONObject v = t().find("videos", "sn", form.get("deviceSerial"));
                if (v == null) {
                    o.put("code", "20002");
                    o.put("msg", "设备不存在");
                    return JSON.toJSONString(o);
                }
                JSONObject extra = new JSONObject();
                extra.put("channelNo", form.get("channelNo"));
                DevicePaths.command(v, "capture", app.getString("appKey"), extra);
                JSONObject data = new JSONObject(true);
                data.put("picUrl", v.getString("picUrl"));
                o.put("code", "200");
                o.put("msg", "操作成功");
                o.put("data", data);
            } else {
                o.put("code", "404");
                o.put("msg", "接口不存在");
            }
        }
        return JSON.toJSONString(o);
    }

    static void register() {
        // cameras and the commands of the camera page
        on("getVideoList", r -> {
            String punitId = punitId(r);
            String kw = r.str("channelName", r.str("sn"));
            JSONArray out = new JSONArray();
            for (JSONObject v : Tables.page(t().where("videos", v -> Tables.same(v, "punitId", punitId)
                    && Tables.matches(v, kw, "channelName", "sn")), r.page(), r.size())) {
                out.add(video(v));
            }
            return out;
        });
        on("saveAccessToken", r -> {
            JSONObject app = t().need("cloudApps", "ysId", r.need("id"), "视频账号");
            app.put("accessToken", r.need("accessToken"));
            app.put("expireTime", r.num("expireTime", 0L));
            return null;
        });
        on("openDoorRemoteVs", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject d = t().need("doorDevices", "sn", r.need("sn"), "门禁设备");
            JSONObject extra = new JSONObject();
            extra.put("seq", r.str("seq"));
            DevicePaths.command(d, "openDoor", pmuid, extra);
            return null;
        });
        on("rebootDoorRemoteVs", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject d = t().need("doorDevices", r.need("doorId"), "门禁设备");
            DevicePaths.command(d, "reboot", pmuid, null);
            return null;
        });
        on("openRoadGateVs", r -> {
            punitId(r);
            JSONObject extra = new JSONObject();
            extra.put("channelId", r.str("channelId"));
            extra.put("direction", r.num("type", 1) == 1 ? "in" : "out");
            DevicePaths.command(barrier(r), "openGate", null, extra);
            return null;
        });
        on("openRoadGate", r -> {
            punitId(r);
            JSONObject extra = new JSONObject();
            extra.put("channelId", r.str("channelId"));
            DevicePaths.command(barrier(r), "openGate", null, extra);
            return null;
        });
        on("parkCarIn", r -> {
            String punitId = punitId(r);
            JSONObject ch = t().need("parkChannels", "chId", r.need("channelId"), "停车场通道");
            String plate = r.need("plateNum");
            for (JSONObject p : t().where("parkRecords", p -> Tables.same(p, "plateNum", plate) && p.getString("outTime") == null)) {
                throw ApiError.fail("车辆" + plate + "已在场内");
            }
            JSONObject p = new JSONObject(true);
            p.put("punitId", punitId);
            p.put("plateNum", plate);
            p.put("inChannel", ch.getString("cname"));
            p.put("inTime", Tables.nowText());
            return t().insert("parkRecords", p);
        });
        on("parkCarOut", r -> {
            punitId(r);
            JSONObject ch = t().need("parkChannels", "chId", r.need("channelId"), "停车场通道");
            String plate = r.need("plateNum");
            for (JSONObject p : t().where("parkRecords", p -> Tables.same(p, "plateNum", plate) && p.getString("outTime") == null)) {
                p.put("outChannel", ch.getString("cname"));
                p.put("outTime", Tables.nowText());
                return p;
            }
            throw ApiError.fail("未找到车辆" + plate + "的入场记录");
        });

        // meter readings (meterType 2 water, 3 electricity, 4 gas, as MeterRecordTypeEm; date yyyy-MM)
        on("getMeterDeviceList", r -> {
            String punitId = punitId(r);
            String burId = t().need("rooms", "burId", r.need("burId"), "房屋").getString("burId");
            int type = r.needNum("meterType");
            return Tables.pick(t().where("meterDevices", m -> Tables.same(m, "punitId", punitId) && Tables.same(m, "burId", burId)
                    && m.getIntValue("meterType") == type), "id", "dname");
        });
        on("getLastMeterData", r -> {
            punitId(r);
            String burId = t().need("rooms", "burId", r.need("burId"), "房屋").getString("burId");
            int type = r.needNum("meterType");
            String date = r.need("date");
            String did = r.str("did");
            JSONObject o = new JSONObject(true);
            String last = lastReading(burId, type, did, date);
            o.put("lastData", last != null ? Double.valueOf(last) : null);
            JSONObject cur = null;
            for (JSONObject m : t().where("meterData", m -> Tables.same(m, "burId", burId) && m.getIntValue("meterType") == type
                    && Tables.same(m, "date", date) && (did == null || Tables.same(m, "did", did)))) cur = m;
            o.put("curData", cur != null ? cur.getDouble("meterData") : null);
            return o;
        });
        on("addMeterData", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            String burId = t().need("rooms", "burId", r.need("burId"), "房屋").getString("burId");
            int type = r.needNum("meterType");
            String date = r.need("date");
            String did = r.str("did");
            if (did != null) t().need("meterDevices", did, "表具");
            double value;
            try {
                value = Double.parseDouble(r.need("meterData"));
            } catch (NumberFormatException e) {
                throw ApiError.fail("读数格式错误");
            }
            String last = lastReading(burId, type, did, date);
            if (last != null && value < Double.parseDouble(last)) throw ApiError.fail("本次读数不能小于上次读数" + last);
            JSONObject m = null;
            for (JSONObject x : t().where("meterData", x -> Tables.same(x, "burId", burId) && x.getIntValue("meterType") == type
                    && Tables.same(x, "date", date) && (did == null || Tables.same(x, "did", did)))) m = x;
            if (m == null) {
                m = new JSONObject(true);
                m.put("punitId", punitId);
                m.put("burId", burId);
                m.put("meterType", type);
                m.put("date", date);
                m.put("did", did);
                t().insert("meterData", m);
            }
            m.put("meterData", value);
            m.put("pmuid", pmuid);
            m.put("createDate", Tables.nowText());
            return reading(m);
        });
        on("getMeterDataList", r -> {
            punitId(r);
            String burId = t().need("rooms", "burId", r.need("burId"), "房屋").getString("burId");
            List<JSONObject> rows = t().where("meterData", m -> Tables.same(m, "burId", burId));
            rows.sort((x, y) -> y.getString("date").compareTo(x.getString("date")));
            JSONArray out = new JSONArray();
            for (JSONObject m : Tables.page(rows, r.page(), r.size())) out.add(reading(m));
            return out;
        });
        on("getMeterDataDetailList", r -> {
            punitId(r);
            String burId = t().need("rooms", "burId", r.need("burId"), "房屋").getString("burId");
            int type = r.needNum("meterType");
            String date = r.need("date");
            JSONArray out = new JSONArray();
            for (JSONObject m : t().where("meterData", m -> Tables.same(m, "burId", burId) && m.getIntValue("meterType") == type
                    && Tables.same(m, "date", date))) {
                out.add(reading(m));
            }
            return out;
        });
    }
}
