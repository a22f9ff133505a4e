// Stand-in for the app's API server: buildings, entrances and rooms, door and parking channels, staff lists,
// residents and their faces, residents' registration applications, visitors, visitor reservations and cars.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

import static server.AccountPaths.account;
import static server.AccountPaths.punitId;
import static server.AccountPaths.realName;
import static server.ApiServer.on;

final class ResidentPaths {

    private static final Random RANDOM = new Random();
    private static final String[] RESIDENT_FIELDS = {"type", "name", "mobile", "idCard", "cardType", "gender", "nationCode",
            "nationalityCode", "birthPlace", "dateOfBirth", "houseType", "checkInTime", "pcategory", "houseSepState",
            "comeTime", "engLastName", "engName", "visaValidPeriod", "isAdmin", "openDoorPush"};

    private ResidentPaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    /** "building room" of a room id, or "" when unknown. */
    static String roomAddress(Object burId) {
        JSONObject room = t().find("rooms", "burId", burId);
        if (room == null) return "";
        JSONObject b = t().find("buildings", "buId", room.getString("buId"));
        return (b != null ? b.getString("buName") : "") + room.getString("burName");
    }

    /** The text of a people attribute code (gender, card type, ...), by the list it belongs to. */
    private static String attr(String list, Object code) {
        JSONArray a = t().object("peopleAttrs").getJSONArray(list);
        if (a == null || code == null) return "";
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (String.valueOf(code).equals(o.getString("id")) || String.valueOf(code).equals(o.getString("code"))) {
                return o.getString("name");
            }
        }
        return "";
    }

    /** Adds the display texts the app's ManagerMemberBean and MemberApplyBean read. */
    private static JSONObject person(JSONObject p) {
        JSONObject o = (JSONObject) p.clone();
        JSONObject room = t().find("rooms", "burId", p.getString("burId"));
        JSONObject b = room != null ? t().find("buildings", "buId", room.getString("buId")) : null;
        o.put("buId", room != null ? room.getString("buId") : p.getString("buId"));
        o.put("buName", b != null ? b.getString("buName") : "");
        o.put("burName", room != null ? room.getString("burName") : "");
        o.put("hinfo", roomAddress(p.getString("burId")));
        o.put("unitName", WorkPaths.unitName(p.getString("punitId")));
        o.put("genderStr", attr("2", p.get("gender")));
        o.put("typeStr", attr("1", p.get("type")));
        o.put("cardTypeStr", attr("3", p.get("cardType")));
        o.put("nationality", attr("4", p.get("nationalityCode")));
        o.put("nation", attr("5", p.get("nationCode")));
        o.put("houseTypeStr", attr("6", p.get("houseType")));
        o.put("pcategoryStr", attr("7", p.get("pcategory")));
        o.put("houseSepStateStr", attr("8", p.get("houseSepState")));
        return o;
    }

    private static JSONObject application(JSONObject a) {
        JSONObject o = person(a);
        o.put("statusStr", t().object("applicationStates").getString(a.getString("status")));
        o.put("fromTypeStr", a.getIntValue("fromType") == 1 ? "业主邀请" : "自主申请");
        return o;
    }

    static JSONArray searchApplications(String punitId, String keyword) {
        JSONArray out = new JSONArray();
        for (JSONObject a : t().where("regApplications", a -> Tables.same(a, "punitId", punitId) && a.getIntValue("status") == 0
                && Tables.matches(a, keyword, "name", "mobile"))) {
            out.add(application(a));
        }
        return out;
    }

    private static JSONObject reservation(JSONObject v) {
        JSONObject o = (JSONObject) v.clone();
        o.put("stateStr", t().object("reservationStates").getString(v.getString("state")));
        // the app's VisitorReservation reads 0 as awaiting the check, 1 as let in and 2 as refused
        int state = v.getIntValue("state");
        o.put("state", state == 1 ? 0 : state == 6 ? 2 : 1);
        o.put("unitName", roomAddress(v.getString("burId")));
        return o;
    }

    static JSONArray searchReservations(String punitId, String keyword) {
        JSONArray out = new JSONArray();
        for (JSONObject v : t().where("visitorReservations", v -> Tables.same(v, "punitId", punitId) && v.getIntValue("state") == 1
                && Tables.matches(v, keyword, "name", "mobile", "plateNum"))) {
            out.add(reservation(v));
        }
        return out;
    }

    private static JSONObject visitor(JSONObject v) {
        JSONObject o = (JSONObject) v.clone();
        boolean invalid = v.getIntValue("state") == 1 || v.getLongValue("validDate") > 0
                && v.getLongValue("validDate") < System.currentTimeMillis();
        o.put("invalid", invalid);
        o.put("state", invalid ? 1 : 0);
        o.put("hinfo", roomAddress(v.getString("burId")));
        o.put("unitName", WorkPaths.unitName(v.getString("punitId")));
        o.put("createName", realName(v.getString("pmuid")));
        o.put("pname", realName(v.getString("pmuid")));
        o.put("mobile", v.getString("vmobile"));
        return o;
    }

    private static JSONArray dchIds(Req r, String field) {
        JSONArray out = new JSONArray();
        JSONArray in = r.array(field);
        for (int i = 0; i < in.size(); i++) {
            JSONObject a = in.getJSONObject(i);
            t().need("doorChannels", a.getString("dchId"), "门禁通道");
            out.add(a);
        }
        return out;
    }

    private static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /**
     * A pass is valid to the end of its last day: "yyyy-MM-dd" as epoch milliseconds of 23:59:59; a date with a time
     * ("yyyy-MM-dd HH:mm", as the registration and approval screens send it) is valid to that minute.
     */
    private static long endOfDay(String date) {
        try {
            if (date.length() > 10) return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date + " 23:59:59").getTime();
        } catch (java.text.ParseException e) {
            throw ApiError.fail("有效期格式错误");
        }
    }

    /** A visitor pass: its row plus the answer the app shows (code, QR and SMS text). */
    private static JSONObject pass(JSONObject v) {
        String begin = Tables.format(v.getLongValue("beginDate"), "yyyy-MM-dd HH:mm");
        String valid = Tables.format(v.getLongValue("validDate"), "yyyy-MM-dd");
        JSONObject o = new JSONObject(true);
        o.put("id", v.getIntValue("id"));
        o.put("code", v.getString("code"));
        o.put("qrcodeMsg", "访客通行码：" + v.getString("code"));
        o.put("qrcodeUrl", ApiServer.host() + "/visitor/" + v.getString("code"));
        o.put("smsMsg", "您的访客通行码为" + v.getString("code") + "，有效期至" + valid);
        o.put("beginDate", begin);
        o.put("validDate", valid);
        o.put("punitName", WorkPaths.unitName(v.getString("punitId")));
        o.put("time", begin);
        o.put("carPlate", v.getString("vplateNum"));
        o.put("mobile", v.getString("vmobile"));
        return o;
    }

    private static JSONObject savePerson(Req r, JSONObject p) {
        String punitId = punitId(r);
        JSONObject room = t().need("rooms", "burId", r.need("burId"), "房屋");
        p.put("punitId", punitId);
        p.put("burId", room.getIntValue("burId"));
        p.put("buId", room.getIntValue("buId"));
        for (String f : RESIDENT_FIELDS) {
            if (r.has(f)) p.put(f, r.str(f));
        }
        if (r.has("openDoorPush")) p.put("openDoorPush", "1".equals(r.str("openDoorPush")));
        if (p.getString("name") == null) throw ApiError.missing("name");
        if (p.getString("mobile") == null) throw ApiError.missing("mobile");
        if (r.data.containsKey("dchList")) p.put("authList", dchIds(r, "dchList"));
        return p;
    }

    static void register() {
        // buildings, entrances, rooms
        on("getBUnitList", r -> {
            String punitId = punitId(r);
            String name = r.str("buName", r.str("name"));
            return Tables.array(t().where("buildings", b -> Tables.same(b, "punitId", punitId) && Tables.matches(b, name, "buName")));
        });
        on("getBUnitEntranceList", r -> {
            String punitId = punitId(r);
            String buId = t().need("buildings", "buId", r.need("buId"), "楼栋").getString("buId");
            return Tables.array(t().where("entrances", e -> Tables.same(e, "punitId", punitId) && Tables.same(e, "buId", buId)
                    && Tables.matches(e, r.str("bueName"), "bueName")));
        });
        on("getBURoomList", r -> {
            String punitId = punitId(r);
            String buId = t().need("buildings", "buId", r.need("buId"), "楼栋").getString("buId");
            return Tables.array(t().where("rooms", x -> Tables.same(x, "punitId", punitId) && Tables.same(x, "buId", buId)
                    && (!r.has("bueId") || Tables.same(x, "bueId", r.str("bueId")))
                    && Tables.matches(x, r.str("burName"), "burName")));
        });
        on("getDoorChannelList", r -> {
            String punitId = punitId(r);
            return Tables.array(t().where("doorChannels", c -> Tables.same(c, "punitId", punitId)
                    && (!r.has("buId") || Tables.same(c, "buId", r.str("buId")) || c.getIntValue("isLc") == 1 && c.getIntValue("buId") == 0)
                    && (!r.has("bueId") || c.getString("bueId") == null || Tables.same(c, "bueId", r.str("bueId")))
                    && Tables.matches(c, r.str("dcName"), "dcName")));
        });
        on("getParkChannelList", r -> {
            String punitId = punitId(r);
            return Tables.array(t().where("parkChannels", c -> Tables.same(c, "punitId", punitId)
                    && Tables.matches(c, r.str("cname", r.str("dcName")), "cname")));
        });
        on("getPMList", r -> {
            String punitId = punitId(r);
            String name = r.str("name");
            JSONArray out = new JSONArray();
            for (JSONObject a : t().rows("accounts")) {
                JSONArray ids = a.getJSONArray("punitIds");
                if (ids != null && !ids.contains(punitId) && !ids.contains(Integer.valueOf(punitId))) continue;
                if (!Tables.matches(a, name, "realName", "mobile")) continue;
                JSONObject o = new JSONObject(true);
                o.put("pmuid", a.getString("pmuid"));
                o.put("realName", a.getString("realName"));
                o.put("depName", a.getString("depName"));
                o.put("mobile", a.getString("mobile"));
                out.add(o);
            }
            return out;
        });
        on("getPeopleAttrTypeList", r -> {
            punitId(r);
            JSONArray list = t().object("peopleAttrs").getJSONArray(r.need("type"));
            if (list == null) throw ApiError.unknown("属性类型");
            return list;
        });
        on("getFormRequiredFields", r -> {
            punitId(r);
            return t().object("formRequiredFields").getString(r.str("type", "1"));
        });

        // residents
        on("getPeopleList", r -> {
            String punitId = punitId(r);
            JSONArray out = new JSONArray();
            for (JSONObject p : Tables.page(t().where("residents", p -> Tables.same(p, "punitId", punitId)
                    && (!r.has("burId") || Tables.same(p, "burId", r.str("burId")))
                    && (!r.has("buId") || Tables.same(p, "buId", r.str("buId")))
                    && Tables.matches(p, r.str("name", r.str("keyword")), "name", "mobile")), r.page(), r.size())) {
                out.add(person(p));
            }
            return out;
        });
        on("getPeopleById", r -> person(t().need("residents", r.need("peopleId"), "住户")));
        on("regPeople", r -> {
            account(r);
            String mobile = r.need("mobile");
            String burId = r.need("burId");
            if (!t().where("residents", p -> Tables.same(p, "mobile", mobile) && Tables.same(p, "burId", burId)).isEmpty()) {
                throw ApiError.fail("该住户已登记");
            }
            JSONObject p = savePerson(r, new JSONObject(true));
            p.put("id", t().nextId("residents", "id"));
            p.put("picState", "0");
            p.put("createDate", Tables.nowText());
            t().insert("residents", p);
            JSONObject o = new JSONObject(true);
            o.put("peopleId", p.getIntValue("id"));
            return o;
        });
        on("updatePeopleById", r -> {
            account(r);
            JSONObject p = t().need("residents", r.need("peopleId"), "住户");
            savePerson(r, p);
            JSONObject o = new JSONObject(true);
            o.put("peopleId", p.getIntValue("id"));
            return o;
        });
        on("deletePeopleById", r -> {
            account(r);
            t().remove("residents", t().need("residents", r.need("peopleId"), "住户"));
            return null;
        });
        on("uploadFacePic", r -> {
            JSONObject p = t().need("residents", r.need("peopleId"), "住户");
            String url = r.url("file");
            JSONObject o = new JSONObject(true);
            o.put("peopleId", p.getIntValue("id"));
            if (url == null) {
                p.put("picState", "-1");
            } else {
                p.put("faceImg", url);
                p.put("picState", "1");
            }
            o.put("faceImg", p.getString("faceImg"));
            o.put("picState", p.getString("picState"));
            return o;
        });

        // residents' registration applications (status 0 to check, 1 passed, 2 refused)
        on("findHolderRegApplicationList", r -> {
            JSONObject a = account(r);
            String punitId = a.getString("punitId");
            int status = r.num("status", -1);
            JSONArray out = new JSONArray();
            for (JSONObject x : Tables.page(t().where("regApplications", x -> Tables.same(x, "punitId", punitId)
                    && (status == -1 || x.getIntValue("status") == status)
                    && Tables.matches(x, r.str("keyword"), "mobile", "name")), r.page(), r.size())) {
                out.add(application(x));
            }
            return out;
        });
        on("findPeopleRegApplicationById", r -> application(t().need("regApplications", r.need("id"), "申请")));
        on("updatePeopleRegApplicationById", r -> {
            account(r);
            JSONObject x = t().need("regApplications", r.need("id"), "申请");
            if (x.getIntValue("status") != 0) throw ApiError.fail("该申请已审核");
            if (r.has("burId")) x.put("burId", t().need("rooms", "burId", r.str("burId"), "房屋").getIntValue("burId"));
            if (r.has("pname")) x.put("name", r.str("pname"));
            for (String f : RESIDENT_FIELDS) {
                if (r.has(f)) x.put(f, r.str(f));
            }
            return application(x);
        });
        on("checkRegApplication", r -> {
            JSONObject a = account(r);
            JSONObject x = t().need("regApplications", r.need("appId"), "申请");
            if (x.getIntValue("status") != 0) throw ApiError.fail("该申请已审核");
            boolean pass = r.needNum("checkResult") == 1;
            x.put("status", pass ? 1 : 2);
            x.put("remark", r.str("checkMsg"));
            x.put("checkName", a.getString("realName"));
            JSONObject o = new JSONObject(true);
            if (pass) {
                JSONObject p = new JSONObject(true);
                p.put("id", t().nextId("residents", "id"));
                for (String f : new String[]{"punitId", "buId", "burId"}) p.put(f, x.get(f));
                for (String f : RESIDENT_FIELDS) if (x.containsKey(f)) p.put(f, x.get(f));
                p.put("picState", "0");
                p.put("createDate", Tables.nowText());
                t().insert("residents", p);
                o.put("peopleId", p.getIntValue("id"));
            }
            return o;
        });

        // visitors (passes), their configuration and types
        on("getVisitorConfig", r -> {
            punitId(r);
            return t().object("visitorConfig");
        });
        on("getVisitorType", r -> {
            String punitId = punitId(r);
            return Tables.pick(t().where("visitorTypes", v -> Tables.same(v, "punitId", punitId)), "id", "name");
        });
        on("addVisitor", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            JSONObject v = new JSONObject(true);
            v.put("id", t().nextId("visitors", "id"));
            v.put("punitId", punitId);
            v.put("pmuid", a.getString("pmuid"));
            v.put("createType", 1);
            v.put("regType", r.str("regType"));
            v.put("vname", r.need("vname"));
            v.put("vmobile", r.need("vmobile"));
            v.put("vplateNum", r.str("plateNum"));
            v.put("peopleNum", r.num("peopleNum", 1));
            if (r.has("burId")) v.put("burId", t().need("rooms", "burId", r.str("burId"), "房屋").getIntValue("burId"));
            if (r.has("vtId")) v.put("vtype", t().need("visitorTypes", r.str("vtId"), "访客类型").getString("name"));
            v.put("note", r.str("note"));
            v.put("beginDate", System.currentTimeMillis());
            v.put("validDate", endOfDay(r.str("validDate", Tables.today())));
            v.put("validCount", r.num("validCount", -1));
            v.put("outConfirm", r.num("outConfirm", 0));
            JSONArray channels = new JSONArray();
            for (Object o : dchIds(r, "dchIds")) {
                JSONObject d = (JSONObject) o;
                JSONObject ch = new JSONObject(true);
                ch.put("dcName", t().find("doorChannels", "id", d.getString("dchId")).getString("dcName"));
                ch.put("fnum", d.getString("fnums"));
                channels.add(ch);
            }
            v.put("channelList", channels);
            v.put("faceImg", r.url("file"));
            v.put("code", code());
            v.put("state", 0);
            v.put("createDate", System.currentTimeMillis());
            t().insert("visitors", v);
            return pass(v);
        });
        on("getAuthList", r -> {
            String punitId = punitId(r);
            int fromType = r.num("fromType", 1);
            String kw = r.str("mobile", r.str("plateNum"));
            List<JSONObject> rows = t().where("visitors", v -> Tables.same(v, "punitId", punitId)
                    && (fromType != 2 || visitor(v).getBooleanValue("invalid"))
                    && (fromType != 1 || !visitor(v).getBooleanValue("invalid"))
                    && Tables.matches(v, kw, "vmobile", "vplateNum", "vname"));
            rows.sort((x, y) -> Long.compare(y.getLongValue("createDate"), x.getLongValue("createDate")));
            JSONArray out = new JSONArray();
            for (JSONObject v : Tables.page(rows, r.page(), r.size())) out.add(visitor(v));
            return out;
        });
        on("getVisitorById", r -> visitor(t().need("visitors", r.need("authId"), "访客记录")));
        on("getAuthDetailById", r -> visitor(t().need("visitors", r.need("authId"), "访客记录")));
        on("invalidVisitorAuth", r -> {
            account(r);
            JSONObject v = t().need("visitors", r.need("authId"), "访客记录");
            if (visitor(v).getBooleanValue("invalid")) throw ApiError.fail("该通行证已失效");
            v.put("state", 1);
            return visitor(v);
        });
        on("getVisitorList", r -> {
            String punitId = punitId(r);
            long from = r.num("startTime", 0L), to = r.num("endTime", 0L);
            List<JSONObject> rows = t().where("visitors", v -> Tables.same(v, "punitId", punitId)
                    && (from <= 0 || v.getLongValue("createDate") / 1000 >= from) && (to <= 0 || v.getLongValue("createDate") / 1000 <= to));
            rows.sort((x, y) -> Long.compare(y.getLongValue("createDate"), x.getLongValue("createDate")));
            JSONArray out = new JSONArray();
            for (JSONObject v : Tables.page(rows, r.page(), r.size())) {
                JSONObject o = new JSONObject(true);
                o.put("vname", v.getString("vname"));
                o.put("picUrl", v.getString("faceImg"));
                o.put("remark", v.getString("note"));
                o.put("time", v.getLongValue("createDate") / 1000);
                o.put("toAddr", v.getString("toAddr") != null ? v.getString("toAddr") : roomAddress(v.getString("burId")));
                o.put("peerNum", v.getString("peopleNum"));
                out.add(o);
            }
            return out;
        });
        on("visitorReg", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            JSONObject v = new JSONObject(true);
            v.put("id", t().nextId("visitors", "id"));
            v.put("punitId", punitId);
            v.put("pmuid", a.getString("pmuid"));
            v.put("createType", 1);
            v.put("vname", r.need("vname"));
            v.put("vmobile", r.need("mobile"));
            v.put("vplateNum", r.str("vplateNum"));
            v.put("idCard", r.str("idCard"));
            if (r.has("burId")) v.put("burId", t().need("rooms", "burId", r.str("burId"), "房屋").getIntValue("burId"));
            v.put("toAddr", r.str("toAddr"));
            v.put("peopleNum", r.num("peerNum", 1));
            v.put("note", r.str("remark"));
            v.put("beginDate", System.currentTimeMillis());
            v.put("validDate", endOfDay(Tables.today()));
            v.put("code", code());
            v.put("state", 0);
            v.put("createDate", System.currentTimeMillis());
            t().insert("visitors", v);
            return pass(v);
        });

        // visitor reservations (state 1 to check, 2 to visit, 3 checked, 4 visiting, 5 visited/expired, 6 refused)
        on("getVisitorReservationList", r -> {
            String punitId = punitId(r);
            int state = r.num("state", -1);
            JSONArray out = new JSONArray();
            for (JSONObject v : Tables.page(t().where("visitorReservations", v -> Tables.same(v, "punitId", punitId)
                    && (state == -1 || v.getIntValue("state") == state)
                    && Tables.matches(v, r.str("keyword"), "name", "mobile", "plateNum")), r.page(), r.size())) {
                out.add(reservation(v));
            }
            return out;
        });
        on("getVisitorReservationById", r -> reservation(t().need("visitorReservations", r.need("vrId"), "预约")));
        on("checkReservation", r -> {
            String punitId = punitId(r);
            JSONObject a = account(r);
            JSONObject res = t().need("visitorReservations", r.need("vrId"), "预约");
            if (res.getIntValue("state") != 1) throw new ApiError(ApiError.DONE, "该预约已处理");
            int result = r.needNum("result");
            res.put("checkName", a.getString("realName"));
            res.put("remark", r.str("remark"));
            if (result != 1) {
                res.put("state", 6);
                return reservation(res);
            }
            if (!r.has("vtimeBegin")) throw ApiError.missing("vtimeBegin");
            res.put("state", 2);
            JSONObject v = new JSONObject(true);
            v.put("id", t().nextId("visitors", "id"));
            v.put("punitId", punitId);
            v.put("pmuid", a.getString("pmuid"));
            v.put("createType", 3);
            v.put("vrId", res.getIntValue("id"));
            v.put("vname", res.getString("name"));
            v.put("vmobile", res.getString("mobile"));
            v.put("vplateNum", res.getString("plateNum"));
            v.put("peopleNum", res.getIntValue("peopleNum"));
            v.put("burId", r.has("burId") ? r.str("burId") : res.getString("burId"));
            v.put("beginDate", r.num("vtimeBegin", 0L) * 1000);
            v.put("validDate", endOfDay(r.str("validDate", Tables.format(r.num("vtimeBegin", 0L) * 1000, "yyyy-MM-dd"))));
            v.put("validCount", r.num("validCount", -1));
            v.put("outConfirm", r.num("outConfirm", 0));
            v.put("channelList", dchIds(r, "dchIds"));
            v.put("faceImg", res.getString("faceImg"));
            v.put("code", code());
            v.put("state", 0);
            v.put("createDate", System.currentTimeMillis());
            t().insert("visitors", v);
            return pass(v);
        });
    }
}
