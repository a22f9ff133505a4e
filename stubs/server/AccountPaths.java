// Stand-in for the app's API server: login, activation and passwords, the account's units, menu permissions and
// face, app version, feedback, notices and messages.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

import static server.ApiServer.on;

final class AccountPaths {

    private static final Random RANDOM = new Random();

    private AccountPaths() {
    }

    static Tables t() {
        return ApiServer.tables();
    }

    /** The account named by the request's pmuid (or "ruid"/"uid"). */
    static JSONObject account(Req r) {
        String pmuid = r.str("pmuid", r.str("ruid", r.str("uid")));
        if (pmuid == null) throw ApiError.missing("pmuid");
        return t().need("accounts", "pmuid", pmuid, "账号");
    }

    /** The unit named by the request's punitId, or the account's current unit. */
    static String punitId(Req r) {
        String id = r.str("punitId");
        if (id == null || "null".equals(id)) {
            String pmuid = r.str("pmuid");
            JSONObject a = pmuid != null ? t().find("accounts", "pmuid", pmuid) : null;
            if (a == null) throw ApiError.missing("punitId");
            id = a.getString("punitId");
        }
        t().need("punits", "punitId", id, "小区");
        return id;
    }

    static String realName(Object pmuid) {
        JSONObject a = t().find("accounts", "pmuid", pmuid);
        return a != null ? a.getString("realName") : "";
    }

    /** The user as the login answer gives it (the fields of the app's UserBean, plus punitList). */
    static JSONObject user(JSONObject a) {
        JSONObject u = new JSONObject(true);
        for (String f : new String[]{"pmuid", "punitId", "realName", "userName", "mobile", "pmRole", "pmRoleName",
                "isAdmin", "isdm", "depName", "alias", "aliasType", "patrolTime", "gpsUploadTime", "isUploadSn",
                "ryToken", "isReg", "hxuser", "hxpass", "hxRoomId", "yzxLoginToken", "yzxUserId", "yzxGroupId"}) {
            Object v = a.get(f);
            u.put(f, v == null ? null : String.valueOf(v));
        }
        u.put("isActive", a.getString("isActive"));
        JSONObject p = t().find("punits", "punitId", a.getString("punitId"));
        if (p != null) {
            u.put("punitName", p.getString("unitName"));
            u.put("punitAddr", p.getString("addr"));
        }
        u.put("punitList", punits(a, null));
        return u;
    }

    static JSONArray punits(JSONObject a, String name) {
        JSONArray out = new JSONArray();
        JSONArray ids = a.getJSONArray("punitIds");
        for (JSONObject p : t().rows("punits")) {
            if (ids != null && !ids.contains(p.getString("punitId")) && !ids.contains(p.getInteger("punitId"))) continue;
            if (!Tables.matches(p, name, "unitName", "addr")) continue;
            out.add(Tables.pick(p, "punitId", "unitName", "addr"));
        }
        return out;
    }

    private static JSONObject checkCode(Req r) {
        String mobile = r.need("mobile");
        String code = r.need("vcode");
        JSONObject a = t().find("accounts", "mobile", mobile);
        if (a == null) throw new ApiError(ApiError.DENIED, "该手机号未注册");
        JSONObject sent = null;
        for (JSONObject v : t().rows("vcodes")) {
            if (Tables.same(v, "mobile", mobile)) sent = v;
        }
        if (sent == null || !code.equals(sent.getString("code"))) throw new ApiError(ApiError.DENIED, "验证码错误");
        if (Tables.now() - sent.getLongValue("time") > 600) throw new ApiError(ApiError.DENIED, "验证码已过期");
        t().removeWhere("vcodes", v -> Tables.same(v, "mobile", mobile));
        return a;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds a message for an account (what the server sends when something concerns its staff). */
    static void message(Object pmuid, Object punitId, int type, String title, String content, Object detailId) {
        JSONObject m = new JSONObject(true);
        m.put("pmuid", String.valueOf(pmuid));
        m.put("punitId", String.valueOf(punitId));
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("detailId", detailId);
        m.put("isRead", 0);
        m.put("createDate", System.currentTimeMillis());
        m.put("createDateStr", Tables.nowText());
        t().insert("messages", m);
    }

    static void register() {
        on("loginNew", r -> {
            String mobile = r.need("mobile");
            JSONObject a = t().find("accounts", "mobile", mobile);
            if (a == null) throw new ApiError(ApiError.DENIED, "账号不存在");
            if (!"1".equals(a.getString("isActive"))) throw new ApiError(ApiError.NOT_ACTIVE, "账号未激活");
            if (!r.need("password").equals(a.getString("password"))) throw new ApiError(ApiError.DENIED, "账号或密码错误");
            String punitId = r.str("punitId");
            if (punitId != null && t().find("punits", "punitId", punitId) != null) a.put("punitId", punitId);
            a.put("lastLogin", Tables.nowText());
            return user(a);
        });
        on("sendVCode", r -> {
            String mobile = r.need("mobile");
            String type = r.need("type");
            JSONObject a = t().find("accounts", "mobile", mobile);
            if (a == null) throw new ApiError(ApiError.DENIED, "该手机号未注册");
            boolean active = "1".equals(a.getString("isActive"));
            if ("3".equals(type) && active) throw ApiError.fail("账号已激活，请直接登录");
            if ("2".equals(type) && !active) throw new ApiError(ApiError.NOT_ACTIVE, "账号未激活");
            JSONObject v = new JSONObject(true);
            v.put("mobile", mobile);
            v.put("type", type);
            v.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            v.put("time", Tables.now());
            t().insert("vcodes", v);
            return null;
        });
        on("resetPassword", r -> {
            String pass = r.need("newPass");
            JSONObject a = checkCode(r);
            a.put("password", pass);
            a.put("isActive", "1");
            return user(a);
        });
        on("activeAccount", r -> {
            JSONObject a = checkCode(r);
            a.put("isActive", "1");
            return user(a);
        });
        on("updatePassword", r -> {
            JSONObject a = r.has("pmuid") ? account(r) : t().need("accounts", "mobile", r.need("mobile"), "账号");
            String old = r.str("oldPass", r.str("oldPassword", r.str("password")));
            if (old == null) throw ApiError.missing("oldPass");
            String pass = r.str("newPass", r.str("newPassword"));
            if (pass == null) throw ApiError.missing("newPass");
            if (!old.equals(a.getString("password"))) throw new ApiError(ApiError.DENIED, "原密码错误");
            a.put("password", pass);
            return null;
        });
        on("getAccountConfig", r -> {
            JSONObject config = account(r).getJSONObject("authConfig");
            return config != null ? config : new JSONObject();
        });
        on("getPunitsByPmuid", r -> punits(account(r), r.str("name")));
        on("updateCurPunit", r -> {
            JSONObject a = account(r);
            String id = r.need("punitId");
            t().need("punits", "punitId", id, "小区");
            JSONArray ids = a.getJSONArray("punitIds");
            if (ids != null && !ids.contains(id) && !ids.contains(Integer.valueOf(id))) throw ApiError.fail("无权管理该小区");
            a.put("punitId", id);
            return user(a);
        });
        on("verUpgrade", r -> {
            String current = r.need("currentVer");
            JSONObject latest = t().object("appVersion");
            JSONObject v = new JSONObject(true);
            v.put("ver", latest.getString("ver"));
            v.put("content", latest.getString("content"));
            boolean newer = compareVersions(latest.getString("ver"), current) > 0;
            v.put("upgradeMethod", newer ? latest.getIntValue("upgradeMethod") : 3);
            v.put("url", newer ? latest.getString("url") : "");
            return v;
        });
        on("uploadAppVer", r -> {
            JSONObject a = account(r);
            JSONObject d = new JSONObject(true);
            for (String f : new String[]{"version", "platform", "brand", "model", "buildSdkVersion", "hmsToken"}) d.put(f, r.str(f));
            a.put("device", d);
            return null;
        });
        on("getPmFaceInfo", r -> {
            JSONObject a = account(r);
            JSONObject f = new JSONObject(true);
            f.put("faceImg", a.getString("faceImg"));
            f.put("picState", a.getIntValue("picState"));
            return f;
        });
        on("uploadPmFacePic", r -> {
            JSONObject a = account(r);
            String url = r.url("face");
            if (url == null) throw ApiError.missing("face");
            a.put("faceImg", url);
            a.put("picState", 1);
            JSONObject f = new JSONObject(true);
            f.put("faceImg", url);
            f.put("picState", 1);
            return f;
        });
        on("feedBackNew", r -> {
            account(r);
            JSONObject f = new JSONObject(true);
            f.put("ruid", r.need("ruid"));
            f.put("punitId", r.str("punitId"));
            f.put("content", r.need("content"));
            for (String k : new String[]{"phoneSysModel", "phoneSysVer", "phoneModel", "appVer"}) f.put(k, r.str(k));
            f.put("images", r.urls("files"));
            f.put("createDate", Tables.nowText());
            return t().insert("feedback", f);
        });

        // notices
        on("getPunitNoticeList", r -> {
            String punitId = punitId(r);
            String pmuid = account(r).getString("pmuid");
            List<JSONObject> rows = t().where("notices", n -> Tables.same(n, "punitId", punitId));
            rows.sort((x, y) -> Long.compare(y.getLongValue("time"), x.getLongValue("time")));
            JSONArray out = new JSONArray();
            for (JSONObject n : Tables.page(rows, r.page(), r.size())) {
                JSONObject o = (JSONObject) n.clone();
                JSONArray readers = n.getJSONArray("readers");
                o.remove("readers");
                o.put("readCount", readers == null ? 0 : readers.size());
                o.put("isRead", readers != null && readers.contains(pmuid) ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        on("addNoticeReader", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject n = t().need("notices", r.need("noticeId"), "公告");
            JSONArray readers = n.getJSONArray("readers");
            if (readers == null) n.put("readers", readers = new JSONArray());
            if (!readers.contains(pmuid)) readers.add(pmuid);
            return null;
        });

        // messages
        on("getMsgList", r -> {
            String pmuid = account(r).getString("pmuid");
            List<JSONObject> rows = t().where("messages", m -> Tables.same(m, "pmuid", pmuid));
            rows.sort((x, y) -> Long.compare(y.getLongValue("createDate"), x.getLongValue("createDate")));
            return Tables.array(Tables.page(rows, r.page(), r.size()));
        });
        on("getUnreadMsgCount", r -> {
            String pmuid = account(r).getString("pmuid");
            JSONObject o = new JSONObject(true);
            o.put("unreadCount", t().where("messages", m -> Tables.same(m, "pmuid", pmuid) && m.getIntValue("isRead") == 0).size());
            return o;
        });
        on("updateMsgLogsToRead", r -> {
            String pmuid = account(r).getString("pmuid");
            boolean all = r.num("isAll", 0) == 1;
            List<String> ids = r.list("ids");
            int n = 0;
            for (JSONObject m : t().where("messages", m -> Tables.same(m, "pmuid", pmuid))) {
                if (all || ids.contains(m.getString("id"))) {
                    m.put("isRead", 1);
                    n++;
                }
            }
            if (!all && n == 0) throw ApiError.unknown("消息");
            return null;
        });
        on("deleteMsgLogs", r -> {
            String pmuid = account(r).getString("pmuid");
            boolean all = r.num("isAll", 0) == 1;
            List<String> ids = r.list("ids");
            int n = t().removeWhere("messages", m -> Tables.same(m, "pmuid", pmuid) && (all || ids.contains(m.getString("id"))));
            if (!all && n == 0) throw ApiError.unknown("消息");
            return null;
        });
    }
}
